/*
 * Implements the notice DAO over a RoomDatabase held for the object's lifetime. The constructor
 * builds two reusable helpers once: an insertion adapter whose SQL lists thirty columns bound by
 * position, and a shared delete statement. insert and deleteByTypeAndName each run their statement
 * inside a transaction, which rolls back when an exception skips setTransactionSuccessful.
 * getNoticeByDate runs a pooled query, maps each cursor row into a new NoticeExtraBean field by
 * field, and frees the cursor and query in a finally block. A change to the entity's columns must
 * be made in the INSERT column list, the bind positions and the cursor mapping together.
 */
package br.com.pelretra.solar2.dao.daointeface;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import br.com.pelretra.solar2.bean.NoticeExtraBean;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of NoticeExtraDao, in the form that room-compiler 2.4 writes (the database class
 * AppDataBase_Impl creates it; room-compiler is not run over AppDataBase).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NoticeExtraDao_Impl implements NoticeExtraDao {
  // Database every method of this object runs against; both helper objects built in the
  // constructor are tied to it as well.
  private final RoomDatabase __db;

  // Built once and shared by every insert call, so the INSERT text from createQuery is compiled
  // once and its statement reused rather than prepared per call.
  private final EntityInsertionAdapter<NoticeExtraBean> __insertionAdapterOfNoticeExtraBean;
  // Reusable DELETE statement; each acquire must be matched by a release, as deleteByTypeAndName
  // does in its finally block, so the statement is free for the next call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTypeAndName;
  public NoticeExtraDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoticeExtraBean = new EntityInsertionAdapter<NoticeExtraBean>(__db) {
      @Override
      public String createQuery() {
        // The third placeholder is wrapped in nullif(?, 0), so a bean whose id is 0 is written
        // with NULL in id, which SQLite replaces with a new key when id is an integer primary key.
        // A nonzero id such as 42 is written as-is, and OR REPLACE overwrites any existing row
        // that clashes on a unique key instead of failing. Placeholder n binds the nth listed
        // column: 1 is content, 19 is last_modified, 30 is zh_CN.
        return "INSERT OR REPLACE INTO `NoticeExtraBean` (`content`,`date`,`id`,`title`,`alias`,`serialNum`,`deviceAlias`,`deviceType`,`occurTime`,`plantName`,`eventCode`,`msgContent`,`solution`,`description`,`details`,`imgs`,`type`,`userName`,`last_modified`,`version_code_big`,`version_name_big`,`file_size_big`,`download_url`,`version_code_small`,`version_name_small`,`file_size_small`,`priority`,`defaultX`,`en_US`,`zh_CN`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NoticeExtraBean value) {
        if (value.getContent() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContent());
        }
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        // id is a primitive int; the value 0 is turned into NULL by nullif in the SQL, not here in
        // Java.
        stmt.bindLong(3, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAlias());
        }
        if (value.getSerialNum() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSerialNum());
        }
        if (value.getDeviceAlias() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeviceAlias());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceType());
        }
        if (value.getOccurTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOccurTime());
        }
        if (value.getPlantName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPlantName());
        }
        if (value.getEventCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEventCode());
        }
        if (value.getMsgContent() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMsgContent());
        }
        if (value.getSolution() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSolution());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDescription());
        }
        if (value.getDetails() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDetails());
        }
        if (value.getImgs() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getImgs());
        }
        // type is an int, so it is always stored as a number; both the read and the delete filter
        // on this column.
        stmt.bindLong(17, value.getType());
        if (value.getUserName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUserName());
        }
        // getLastModified feeds the last_modified column, the only field in this list whose bean
        // name and column name differ.
        stmt.bindLong(19, value.getLastModified());
        // Boxed Integer fields (the two version codes and priority) take the null branch when
        // unset; otherwise the value widens to long for bindLong.
        if (value.getVersion_code_big() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getVersion_code_big());
        }
        if (value.getVersion_name_big() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getVersion_name_big());
        }
        if (value.getFile_size_big() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFile_size_big());
        }
        if (value.getDownload_url() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDownload_url());
        }
        if (value.getVersion_code_small() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getVersion_code_small());
        }
        if (value.getVersion_name_small() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getVersion_name_small());
        }
        if (value.getFile_size_small() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getFile_size_small());
        }
        if (value.getPriority() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getPriority());
        }
        if (value.getDefaultX() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getDefaultX());
        }
        if (value.getEn_US() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getEn_US());
        }
        if (value.getZh_CN() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getZh_CN());
        }
      }
    };
    // Only the DELETE text is given here; the base class compiles it on first use and reuses it on
    // later calls.
    this.__preparedStmtOfDeleteByTypeAndName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NoticeExtraBean WHERE type = ? AND userName = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final NoticeExtraBean bean) {
    // Rejects a call made inside a suspending transaction, which this blocking method cannot take
    // part in.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the insert atomic: if the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction in the finally block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNoticeExtraBean.insert(bean);
      // Marks the work for commit; without it endTransaction would roll back even a successful
      // insert.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<NoticeExtraBean> getNoticeByDate(final int type, final String userName) {
    // Same SQL as the annotation, with :type and :userName turned into positions 1 and 2. date is
    // bound as a String on insert, so when stored as text DESC orders it by character comparison:
    // a value starting with '9' sorts above one starting with '10'.
    final String _sql = "SELECT * FROM NoticeExtraBean WHERE type = ? AND userName = ? ORDER BY date DESC";
    // Takes a query object from a pool, sized for two arguments; the release call in the finally
    // block hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // type is bound as a long; every int value, negatives included, fits unchanged.
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    // A null userName binds NULL, and userName = NULL is never true in SQL, so the method then
    // returns an empty list rather than the rows whose userName is NULL.
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    // Reads block too, so the same suspending-transaction check applies before the query runs.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal; the cursor stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is looked up by name once before the loop, so the column order of
      // SELECT * does not matter; a column missing from the table throws here instead of returning
      // -1.
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfSerialNum = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNum");
      final int _cursorIndexOfDeviceAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAlias");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfOccurTime = CursorUtil.getColumnIndexOrThrow(_cursor, "occurTime");
      final int _cursorIndexOfPlantName = CursorUtil.getColumnIndexOrThrow(_cursor, "plantName");
      final int _cursorIndexOfEventCode = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCode");
      final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msgContent");
      final int _cursorIndexOfSolution = CursorUtil.getColumnIndexOrThrow(_cursor, "solution");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfImgs = CursorUtil.getColumnIndexOrThrow(_cursor, "imgs");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfVersion_code_big = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code_big");
      final int _cursorIndexOfVersion_name_big = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name_big");
      final int _cursorIndexOfFile_size_big = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size_big");
      final int _cursorIndexOfDownload_url = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
      final int _cursorIndexOfVersion_code_small = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code_small");
      final int _cursorIndexOfVersion_name_small = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name_small");
      final int _cursorIndexOfFile_size_small = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size_small");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfDefaultX = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultX");
      final int _cursorIndexOfEn_US = CursorUtil.getColumnIndexOrThrow(_cursor, "en_US");
      final int _cursorIndexOfZh_CN = CursorUtil.getColumnIndexOrThrow(_cursor, "zh_CN");
      // Presized to the row count; with no matching rows the loop body never runs and an empty,
      // non-null list is returned.
      final List<NoticeExtraBean> _result = new ArrayList<NoticeExtraBean>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is visited exactly once and the loop
      // ends after the last.
      while(_cursor.moveToNext()) {
        final NoticeExtraBean _item;
        // Each row gets a fresh bean filled only through setters, so the bean needs a no-argument
        // constructor and one setter per column.
        _item = new NoticeExtraBean();
        final String _tmpContent;
        // Text columns are tested with isNull first, so a NULL stays null in the bean instead of
        // being read through getString.
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpId;
        // id is read without an isNull check, as are type and last_modified below, so a NULL in
        // one of them arrives as 0 in the primitive field.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpAlias;
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        }
        _item.setAlias(_tmpAlias);
        final String _tmpSerialNum;
        if (_cursor.isNull(_cursorIndexOfSerialNum)) {
          _tmpSerialNum = null;
        } else {
          _tmpSerialNum = _cursor.getString(_cursorIndexOfSerialNum);
        }
        _item.setSerialNum(_tmpSerialNum);
        final String _tmpDeviceAlias;
        if (_cursor.isNull(_cursorIndexOfDeviceAlias)) {
          _tmpDeviceAlias = null;
        } else {
          _tmpDeviceAlias = _cursor.getString(_cursorIndexOfDeviceAlias);
        }
        _item.setDeviceAlias(_tmpDeviceAlias);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _item.setDeviceType(_tmpDeviceType);
        final String _tmpOccurTime;
        if (_cursor.isNull(_cursorIndexOfOccurTime)) {
          _tmpOccurTime = null;
        } else {
          _tmpOccurTime = _cursor.getString(_cursorIndexOfOccurTime);
        }
        _item.setOccurTime(_tmpOccurTime);
        final String _tmpPlantName;
        if (_cursor.isNull(_cursorIndexOfPlantName)) {
          _tmpPlantName = null;
        } else {
          _tmpPlantName = _cursor.getString(_cursorIndexOfPlantName);
        }
        _item.setPlantName(_tmpPlantName);
        final String _tmpEventCode;
        if (_cursor.isNull(_cursorIndexOfEventCode)) {
          _tmpEventCode = null;
        } else {
          _tmpEventCode = _cursor.getString(_cursorIndexOfEventCode);
        }
        _item.setEventCode(_tmpEventCode);
        final String _tmpMsgContent;
        if (_cursor.isNull(_cursorIndexOfMsgContent)) {
          _tmpMsgContent = null;
        } else {
          _tmpMsgContent = _cursor.getString(_cursorIndexOfMsgContent);
        }
        _item.setMsgContent(_tmpMsgContent);
        final String _tmpSolution;
        if (_cursor.isNull(_cursorIndexOfSolution)) {
          _tmpSolution = null;
        } else {
          _tmpSolution = _cursor.getString(_cursorIndexOfSolution);
        }
        _item.setSolution(_tmpSolution);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        _item.setDetails(_tmpDetails);
        final String _tmpImgs;
        if (_cursor.isNull(_cursorIndexOfImgs)) {
          _tmpImgs = null;
        } else {
          _tmpImgs = _cursor.getString(_cursorIndexOfImgs);
        }
        _item.setImgs(_tmpImgs);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        _item.setUserName(_tmpUserName);
        final long _tmpLastModified;
        // last_modified is read with getLong, so values beyond the int range survive the round
        // trip, unlike the getInt columns.
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _item.setLastModified(_tmpLastModified);
        final Integer _tmpVersion_code_big;
        // Integer columns keep NULL as null; a stored 3 is read with getInt and autoboxed.
        if (_cursor.isNull(_cursorIndexOfVersion_code_big)) {
          _tmpVersion_code_big = null;
        } else {
          _tmpVersion_code_big = _cursor.getInt(_cursorIndexOfVersion_code_big);
        }
        _item.setVersion_code_big(_tmpVersion_code_big);
        final String _tmpVersion_name_big;
        if (_cursor.isNull(_cursorIndexOfVersion_name_big)) {
          _tmpVersion_name_big = null;
        } else {
          _tmpVersion_name_big = _cursor.getString(_cursorIndexOfVersion_name_big);
        }
        _item.setVersion_name_big(_tmpVersion_name_big);
        final String _tmpFile_size_big;
        if (_cursor.isNull(_cursorIndexOfFile_size_big)) {
          _tmpFile_size_big = null;
        } else {
          _tmpFile_size_big = _cursor.getString(_cursorIndexOfFile_size_big);
        }
        _item.setFile_size_big(_tmpFile_size_big);
        final String _tmpDownload_url;
        if (_cursor.isNull(_cursorIndexOfDownload_url)) {
          _tmpDownload_url = null;
        } else {
          _tmpDownload_url = _cursor.getString(_cursorIndexOfDownload_url);
        }
        _item.setDownload_url(_tmpDownload_url);
        final Integer _tmpVersion_code_small;
        if (_cursor.isNull(_cursorIndexOfVersion_code_small)) {
          _tmpVersion_code_small = null;
        } else {
          _tmpVersion_code_small = _cursor.getInt(_cursorIndexOfVersion_code_small);
        }
        _item.setVersion_code_small(_tmpVersion_code_small);
        final String _tmpVersion_name_small;
        if (_cursor.isNull(_cursorIndexOfVersion_name_small)) {
          _tmpVersion_name_small = null;
        } else {
          _tmpVersion_name_small = _cursor.getString(_cursorIndexOfVersion_name_small);
        }
        _item.setVersion_name_small(_tmpVersion_name_small);
        final String _tmpFile_size_small;
        if (_cursor.isNull(_cursorIndexOfFile_size_small)) {
          _tmpFile_size_small = null;
        } else {
          _tmpFile_size_small = _cursor.getString(_cursorIndexOfFile_size_small);
        }
        _item.setFile_size_small(_tmpFile_size_small);
        final Integer _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        }
        _item.setPriority(_tmpPriority);
        final String _tmpDefaultX;
        if (_cursor.isNull(_cursorIndexOfDefaultX)) {
          _tmpDefaultX = null;
        } else {
          _tmpDefaultX = _cursor.getString(_cursorIndexOfDefaultX);
        }
        _item.setDefaultX(_tmpDefaultX);
        final String _tmpEn_US;
        if (_cursor.isNull(_cursorIndexOfEn_US)) {
          _tmpEn_US = null;
        } else {
          _tmpEn_US = _cursor.getString(_cursorIndexOfEn_US);
        }
        _item.setEn_US(_tmpEn_US);
        final String _tmpZh_CN;
        if (_cursor.isNull(_cursorIndexOfZh_CN)) {
          _tmpZh_CN = null;
        } else {
          _tmpZh_CN = _cursor.getString(_cursorIndexOfZh_CN);
        }
        _item.setZh_CN(_tmpZh_CN);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws, for example from
      // getColumnIndexOrThrow, so neither is left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByTypeAndName(final int type, final String userName) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; it is bound before the transaction starts and
    // released only after endTransaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTypeAndName.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, type);
    _argIndex = 2;
    // A null userName binds NULL, which the equality test never matches, so the delete removes
    // nothing.
    if (userName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userName);
    }
    __db.beginTransaction();
    try {
      // The count of removed rows is discarded; deleting zero rows is not treated as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Gives the statement back for the next caller even when the delete throws.
      __preparedStmtOfDeleteByTypeAndName.release(_stmt);
    }
  }

  // Empty: every field here is bound and read as a plain String or number, so no type converter
  // classes are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
