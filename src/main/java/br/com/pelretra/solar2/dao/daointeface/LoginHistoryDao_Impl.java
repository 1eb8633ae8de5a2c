/*
 * Carries out the three LoginHistoryDao calls on the RoomDatabase passed to the constructor.
 * insert binds a bean's fields into one reusable INSERT OR REPLACE statement inside a transaction.
 * Both queries acquire a pooled statement, walk the cursor, rebuild each row as a
 * LoginHistoryBean, and close the cursor and release the statement in finally. The password goes
 * through AESUtils on both sides, encryptPwd when bound and decryptPwd when read, so beans going
 * in and coming out carry the plain form.
 */
package br.com.pelretra.solar2.dao.daointeface;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import br.com.pelretra.solar2.bean.v2.LoginHistoryBean;
import br.com.pelretra.solar2.util.AESUtils;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of LoginHistoryDao, in the form that room-compiler 2.4 writes (the database class
 * AppDataBase_Impl creates it; room-compiler is not run over AppDataBase). The pwd column keeps
 * the password encrypted by AESUtils.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LoginHistoryDao_Impl implements LoginHistoryDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert.
  private final EntityInsertionAdapter<LoginHistoryBean> __insertionAdapterOfLoginHistoryBean;

  public LoginHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoginHistoryBean = new EntityInsertionAdapter<LoginHistoryBean>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1, 2 and 3 in bind(); a new column needs both
        // changed together.
        return "INSERT OR REPLACE INTO `LoginHistoryBean` (`username`,`pwd`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginHistoryBean value) {
        // A null field is bound as SQL NULL, since bindString needs a non-null value.
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
        if (value.getPwd() == null) {
          stmt.bindNull(2);
        } else {
          // Only a non-null password is encrypted; a null one stays NULL, and the read side skips
          // decryptPwd for NULL as well.
          stmt.bindString(2, AESUtils.encryptPwd(value.getPwd()));
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTimestamp());
        }
      }
    };

  }

  @Override
  public void insert(final LoginHistoryBean bean) {
    // Throws if called inside a suspending Room transaction, where this blocking call is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // setTransactionSuccessful is reached only when the insert returns normally; otherwise
    // endTransaction rolls back and the table is left unchanged.
    try {
      __insertionAdapterOfLoginHistoryBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LoginHistoryBean> getLoginHistoryBeans() {
    // Timestamps are written with bindString; if the column keeps them as text, DESC compares
    // characters, so "9" comes before "10".
    final String _sql = "SELECT * FROM LoginHistoryBean ORDER BY timestamp DESC";
    // The second argument is the count of bound parameters: 0 here, 1 in the lookup by name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once before the loop; a missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "pwd");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // An empty table gives an empty list, never null.
      final List<LoginHistoryBean> _result = new ArrayList<LoginHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LoginHistoryBean _item;
        _item = new LoginHistoryBean();
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        _item.setUsername(_tmpUsername);
        final String _tmpPwd;
        if (_cursor.isNull(_cursorIndexOfPwd)) {
          _tmpPwd = null;
        } else {
          // An exception from decryptPwd leaves the loop, and finally still closes the cursor and
          // releases the statement.
          _tmpPwd = AESUtils.decryptPwd(_cursor.getString(_cursorIndexOfPwd));
        }
        _item.setPwd(_tmpPwd);
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LoginHistoryBean getLoginHistoryBeanByName(final String accountName) {
    final String _sql = "SELECT * FROM LoginHistoryBean WHERE username = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and username = NULL is never true in SQL, so the lookup then returns
    // null.
    if (accountName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "pwd");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final LoginHistoryBean _result;
      // Only the first matching row is read; with no match the result is null, not an exception.
      if(_cursor.moveToFirst()) {
        final LoginHistoryBean _item;
        _item = new LoginHistoryBean();
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        _item.setUsername(_tmpUsername);
        final String _tmpPwd;
        if (_cursor.isNull(_cursorIndexOfPwd)) {
          _tmpPwd = null;
        } else {
          _tmpPwd = AESUtils.decryptPwd(_cursor.getString(_cursorIndexOfPwd));
        }
        _item.setPwd(_tmpPwd);
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        _item.setTimestamp(_tmpTimestamp);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty: no column of this table needs a TypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
