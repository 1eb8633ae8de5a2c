/*
 * Implements UrlDao over a RoomDatabase. The constructor builds one insertion adapter that binds a
 * UrlBean onto an INSERT OR REPLACE statement, and insert runs that adapter inside its own
 * transaction. getAllUrlBeans copies every table row from a cursor into a new UrlBean. Neither
 * method may run inside a suspending transaction.
 */
package br.com.pelretra.solar2.dao.daointeface;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.welbedex.shinephone.server.bean.realm.UrlBean;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of UrlDao, in the form that room-compiler 2.4 writes (the database class
 * AppDataBase_Impl creates it; room-compiler is not run over AppDataBase).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UrlDao_Impl implements UrlDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UrlBean> __insertionAdapterOfUrlBean;

  public UrlDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUrlBean = new EntityInsertionAdapter<UrlBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row that clashes with the new one on a key or unique column
        // before inserting, so inserting the same key twice leaves one row with the second bean's
        // values.
        return "INSERT OR REPLACE INTO `UrlBean` (`primaryKey`,`url`,`last_modified`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UrlBean value) {
        // Placeholder indexes are 1-based and follow the column order in createQuery, so
        // reordering one without the other writes values into the wrong columns.
        stmt.bindLong(1, value.getPrimaryKey());
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        stmt.bindLong(3, value.getLastModified());
      }
    };

  }

  @Override
  public void insert(final UrlBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUrlBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when insert throws; setTransactionSuccessful was then skipped, so the write is
      // rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public List<UrlBean> getAllUrlBeans() {
    final String _sql = "SELECT * FROM UrlBean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final List<UrlBean> _result = new ArrayList<UrlBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UrlBean _item;
        _item = new UrlBean();
        final int _tmpPrimaryKey;
        _tmpPrimaryKey = _cursor.getInt(_cursorIndexOfPrimaryKey);
        _item.setPrimaryKey(_tmpPrimaryKey);
        final String _tmpUrl;
        // A NULL url is mapped to null explicitly, so a bean inserted with a null url comes back
        // with a null url.
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _item.setLastModified(_tmpLastModified);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query object returned even when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
