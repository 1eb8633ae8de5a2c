/*
 * Implements UserDao over a RoomDatabase, moving UserBean objects to and from a 31-column table.
 * The constructor builds one insertion adapter whose createQuery and bind methods together fix the
 * column order. insert runs that adapter inside its own transaction. getAllUserBeans reads every
 * row, highest last_modified first, through a cursor, resolving each column index by name once and
 * then copying each row into a fresh UserBean. Both paths treat 27 columns as nullable text and
 * four as numbers handled without a null check. Neither method may run inside a suspending
 * transaction.
 */
package br.com.pelretra.solar2.dao.daointeface;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import br.com.pelretra.solar2.bean.UserBean;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of UserDao, in the form that room-compiler 2.4 writes (the database class
 * AppDataBase_Impl creates it; room-compiler is not run over AppDataBase).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Database handle shared by the adapter and both methods; every transaction and query goes
  // through it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for each insert; the adapter prepares its statement
  // from createQuery and calls bind for each bean it writes.
  private final EntityInsertionAdapter<UserBean> __insertionAdapterOfUserBean;

  // The adapter created here is tied to the same database passed in, so inserts and reads always
  // hit one database.
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserBean = new EntityInsertionAdapter<UserBean>(__db) {
      @Override
      public String createQuery() {
        // Lists 31 columns and 31 placeholders in an order that bind must follow exactly:
        // placeholder n receives whatever bind writes at index n. OR REPLACE deletes a row that
        // clashes with the new one on a key or unique column first, so inserting the same user
        // again overwrites its stored fields instead of failing.
        return "INSERT OR REPLACE INTO `UserBean` (`enabled`,`agentCode`,`userLanguage`,`timeZone`,`password`,`id`,`mailNotice`,`phoneNum`,`lastLoginIp`,`accountName`,`approved`,`smsNotice`,`email`,`parentUserId`,`company`,`activeName`,`counrty`,`isBigCustomer`,`createDate`,`rightlevel`,`lastLoginTime`,`noticeType`,`isValiEmail`,`isValiPhone`,`vipPoints`,`userTuyaCode`,`cpowerToken`,`installerEnable`,`distributorEnable`,`cpowerAuth`,`last_modified`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Writes each field into its placeholder by 1-based index. String fields are tested for null
      // and bound as SQL NULL when absent, since bindString does not accept null; for example, a
      // bean whose email is null leaves column 13 NULL, and getAllUserBeans later turns that back
      // into a null email.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserBean value) {
        if (value.getEnabled() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEnabled());
        }
        if (value.getAgentCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAgentCode());
        }
        if (value.getUserLanguage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserLanguage());
        }
        if (value.getTimeZone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimeZone());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPassword());
        }
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
        if (value.getMailNotice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMailNotice());
        }
        if (value.getPhoneNum() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhoneNum());
        }
        if (value.getLastLoginIp() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLastLoginIp());
        }
        if (value.getAccountName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAccountName());
        }
        if (value.getApproved() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getApproved());
        }
        if (value.getSmsNotice() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSmsNotice());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEmail());
        }
        // parentUserId is bound with bindLong and no null branch, unlike the text fields around
        // it; index 14 sits between email and company in the column list.
        stmt.bindLong(14, value.getParentUserId());
        if (value.getCompany() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCompany());
        }
        if (value.getActiveName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getActiveName());
        }
        if (value.getCounrty() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCounrty());
        }
        if (value.getIsBigCustomer() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIsBigCustomer());
        }
        if (value.getCreateDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCreateDate());
        }
        if (value.getRightlevel() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRightlevel());
        }
        if (value.getLastLoginTime() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLastLoginTime());
        }
        if (value.getNoticeType() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getNoticeType());
        }
        // isValiEmail and isValiPhone go to indexes 23 and 24 as numbers, matching the getInt
        // reads in getAllUserBeans.
        stmt.bindLong(23, value.getIsValiEmail());
        stmt.bindLong(24, value.getIsValiPhone());
        if (value.getVipPoints() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getVipPoints());
        }
        if (value.getUserTuyaCode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getUserTuyaCode());
        }
        if (value.getCpowerToken() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCpowerToken());
        }
        if (value.getInstallerEnable() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getInstallerEnable());
        }
        if (value.getDistributorEnable() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getDistributorEnable());
        }
        if (value.getCpowerAuth() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCpowerAuth());
        }
        // last_modified is the final placeholder and the column getAllUserBeans sorts on, so the
        // value written here decides where this user appears in that list; a larger value moves
        // the user toward the front.
        stmt.bindLong(31, value.getLastModified());
      }
    };

  }

  @Override
  public void insert(final UserBean bean) {
    // Throws if called from within a suspending transaction, before any transaction work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the statement; if it throws, the next line is skipped and the finally
      // block rolls the write back.
      __insertionAdapterOfUserBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      // Commits only when setTransactionSuccessful ran; otherwise the insert is rolled back, and
      // the exception from insert still reaches the caller.
      __db.endTransaction();
    }
  }

  @Override
  public List<UserBean> getAllUserBeans() {
    // Must match the query text on UserDao. Sorting by last_modified descending puts a row with
    // last_modified 200 before one with 100; rows with equal values come in an order SQLite does
    // not fix.
    final String _sql = "SELECT * FROM UserBean ORDER BY last_modified DESC";
    // Takes a query object from Room's pool with zero bind arguments; release in the finally block
    // hands it back, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Opens the cursor without copying it and without a cancellation signal; the whole result is
    // read before the cursor closes, so the returned beans do not depend on it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is found by name once, outside the loop, so the table's physical column order
      // does not matter; a missing column makes getColumnIndexOrThrow throw, and the finally block
      // still closes the cursor.
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfAgentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "agentCode");
      final int _cursorIndexOfUserLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "userLanguage");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMailNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "mailNotice");
      final int _cursorIndexOfPhoneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNum");
      final int _cursorIndexOfLastLoginIp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginIp");
      final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
      final int _cursorIndexOfApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "approved");
      final int _cursorIndexOfSmsNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "smsNotice");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfParentUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentUserId");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfActiveName = CursorUtil.getColumnIndexOrThrow(_cursor, "activeName");
      final int _cursorIndexOfCounrty = CursorUtil.getColumnIndexOrThrow(_cursor, "counrty");
      final int _cursorIndexOfIsBigCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "isBigCustomer");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfRightlevel = CursorUtil.getColumnIndexOrThrow(_cursor, "rightlevel");
      final int _cursorIndexOfLastLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginTime");
      final int _cursorIndexOfNoticeType = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeType");
      final int _cursorIndexOfIsValiEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isValiEmail");
      final int _cursorIndexOfIsValiPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "isValiPhone");
      final int _cursorIndexOfVipPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "vipPoints");
      final int _cursorIndexOfUserTuyaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "userTuyaCode");
      final int _cursorIndexOfCpowerToken = CursorUtil.getColumnIndexOrThrow(_cursor, "cpowerToken");
      final int _cursorIndexOfInstallerEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "installerEnable");
      final int _cursorIndexOfDistributorEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "distributorEnable");
      final int _cursorIndexOfCpowerAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "cpowerAuth");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      // Pre-sized to the row count; an empty table yields an empty list rather than null.
      final List<UserBean> _result = new ArrayList<UserBean>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so each row is
      // visited once in ORDER BY order and appended in that order.
      while(_cursor.moveToNext()) {
        final UserBean _item;
        // A fresh bean per row, filled only through setters, so each list element is independent
        // of the others.
        _item = new UserBean();
        final String _tmpEnabled;
        // Text columns are tested with isNull before getString so a stored NULL becomes a Java
        // null explicitly; the same pattern repeats for every String field below.
        if (_cursor.isNull(_cursorIndexOfEnabled)) {
          _tmpEnabled = null;
        } else {
          _tmpEnabled = _cursor.getString(_cursorIndexOfEnabled);
        }
        _item.setEnabled(_tmpEnabled);
        final String _tmpAgentCode;
        if (_cursor.isNull(_cursorIndexOfAgentCode)) {
          _tmpAgentCode = null;
        } else {
          _tmpAgentCode = _cursor.getString(_cursorIndexOfAgentCode);
        }
        _item.setAgentCode(_tmpAgentCode);
        final String _tmpUserLanguage;
        if (_cursor.isNull(_cursorIndexOfUserLanguage)) {
          _tmpUserLanguage = null;
        } else {
          _tmpUserLanguage = _cursor.getString(_cursorIndexOfUserLanguage);
        }
        _item.setUserLanguage(_tmpUserLanguage);
        final String _tmpTimeZone;
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _tmpTimeZone = null;
        } else {
          _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        _item.setTimeZone(_tmpTimeZone);
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        _item.setPassword(_tmpPassword);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpMailNotice;
        if (_cursor.isNull(_cursorIndexOfMailNotice)) {
          _tmpMailNotice = null;
        } else {
          _tmpMailNotice = _cursor.getString(_cursorIndexOfMailNotice);
        }
        _item.setMailNotice(_tmpMailNotice);
        final String _tmpPhoneNum;
        if (_cursor.isNull(_cursorIndexOfPhoneNum)) {
          _tmpPhoneNum = null;
        } else {
          _tmpPhoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
        }
        _item.setPhoneNum(_tmpPhoneNum);
        final String _tmpLastLoginIp;
        if (_cursor.isNull(_cursorIndexOfLastLoginIp)) {
          _tmpLastLoginIp = null;
        } else {
          _tmpLastLoginIp = _cursor.getString(_cursorIndexOfLastLoginIp);
        }
        _item.setLastLoginIp(_tmpLastLoginIp);
        final String _tmpAccountName;
        if (_cursor.isNull(_cursorIndexOfAccountName)) {
          _tmpAccountName = null;
        } else {
          _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        }
        _item.setAccountName(_tmpAccountName);
        final String _tmpApproved;
        if (_cursor.isNull(_cursorIndexOfApproved)) {
          _tmpApproved = null;
        } else {
          _tmpApproved = _cursor.getString(_cursorIndexOfApproved);
        }
        _item.setApproved(_tmpApproved);
        final String _tmpSmsNotice;
        if (_cursor.isNull(_cursorIndexOfSmsNotice)) {
          _tmpSmsNotice = null;
        } else {
          _tmpSmsNotice = _cursor.getString(_cursorIndexOfSmsNotice);
        }
        _item.setSmsNotice(_tmpSmsNotice);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final int _tmpParentUserId;
        // Numeric columns skip the isNull test; a NULL stored here reaches the bean as 0, which is
        // what the cursor's getInt returns for NULL.
        _tmpParentUserId = _cursor.getInt(_cursorIndexOfParentUserId);
        _item.setParentUserId(_tmpParentUserId);
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        _item.setCompany(_tmpCompany);
        final String _tmpActiveName;
        if (_cursor.isNull(_cursorIndexOfActiveName)) {
          _tmpActiveName = null;
        } else {
          _tmpActiveName = _cursor.getString(_cursorIndexOfActiveName);
        }
        _item.setActiveName(_tmpActiveName);
        final String _tmpCounrty;
        if (_cursor.isNull(_cursorIndexOfCounrty)) {
          _tmpCounrty = null;
        } else {
          _tmpCounrty = _cursor.getString(_cursorIndexOfCounrty);
        }
        _item.setCounrty(_tmpCounrty);
        final String _tmpIsBigCustomer;
        if (_cursor.isNull(_cursorIndexOfIsBigCustomer)) {
          _tmpIsBigCustomer = null;
        } else {
          _tmpIsBigCustomer = _cursor.getString(_cursorIndexOfIsBigCustomer);
        }
        _item.setIsBigCustomer(_tmpIsBigCustomer);
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpRightlevel;
        if (_cursor.isNull(_cursorIndexOfRightlevel)) {
          _tmpRightlevel = null;
        } else {
          _tmpRightlevel = _cursor.getString(_cursorIndexOfRightlevel);
        }
        _item.setRightlevel(_tmpRightlevel);
        final String _tmpLastLoginTime;
        if (_cursor.isNull(_cursorIndexOfLastLoginTime)) {
          _tmpLastLoginTime = null;
        } else {
          _tmpLastLoginTime = _cursor.getString(_cursorIndexOfLastLoginTime);
        }
        _item.setLastLoginTime(_tmpLastLoginTime);
        final String _tmpNoticeType;
        if (_cursor.isNull(_cursorIndexOfNoticeType)) {
          _tmpNoticeType = null;
        } else {
          _tmpNoticeType = _cursor.getString(_cursorIndexOfNoticeType);
        }
        _item.setNoticeType(_tmpNoticeType);
        final int _tmpIsValiEmail;
        // Read as ints to match the numeric binding at indexes 23 and 24 in bind; as with
        // parentUserId, a NULL here comes back as 0.
        _tmpIsValiEmail = _cursor.getInt(_cursorIndexOfIsValiEmail);
        _item.setIsValiEmail(_tmpIsValiEmail);
        final int _tmpIsValiPhone;
        _tmpIsValiPhone = _cursor.getInt(_cursorIndexOfIsValiPhone);
        _item.setIsValiPhone(_tmpIsValiPhone);
        final String _tmpVipPoints;
        if (_cursor.isNull(_cursorIndexOfVipPoints)) {
          _tmpVipPoints = null;
        } else {
          _tmpVipPoints = _cursor.getString(_cursorIndexOfVipPoints);
        }
        _item.setVipPoints(_tmpVipPoints);
        final String _tmpUserTuyaCode;
        if (_cursor.isNull(_cursorIndexOfUserTuyaCode)) {
          _tmpUserTuyaCode = null;
        } else {
          _tmpUserTuyaCode = _cursor.getString(_cursorIndexOfUserTuyaCode);
        }
        _item.setUserTuyaCode(_tmpUserTuyaCode);
        final String _tmpCpowerToken;
        if (_cursor.isNull(_cursorIndexOfCpowerToken)) {
          _tmpCpowerToken = null;
        } else {
          _tmpCpowerToken = _cursor.getString(_cursorIndexOfCpowerToken);
        }
        _item.setCpowerToken(_tmpCpowerToken);
        final String _tmpInstallerEnable;
        if (_cursor.isNull(_cursorIndexOfInstallerEnable)) {
          _tmpInstallerEnable = null;
        } else {
          _tmpInstallerEnable = _cursor.getString(_cursorIndexOfInstallerEnable);
        }
        _item.setInstallerEnable(_tmpInstallerEnable);
        final String _tmpDistributorEnable;
        if (_cursor.isNull(_cursorIndexOfDistributorEnable)) {
          _tmpDistributorEnable = null;
        } else {
          _tmpDistributorEnable = _cursor.getString(_cursorIndexOfDistributorEnable);
        }
        _item.setDistributorEnable(_tmpDistributorEnable);
        final String _tmpCpowerAuth;
        if (_cursor.isNull(_cursorIndexOfCpowerAuth)) {
          _tmpCpowerAuth = null;
        } else {
          _tmpCpowerAuth = _cursor.getString(_cursorIndexOfCpowerAuth);
        }
        _item.setCpowerAuth(_tmpCpowerAuth);
        final long _tmpLastModified;
        // Read with getLong rather than getInt, so the full 64-bit value written by bindLong comes
        // back unchanged.
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _item.setLastModified(_tmpLastModified);
        _result.add(_item);
      }
      // The list is fully built before the finally block closes the cursor, so the caller gets
      // detached beans ordered highest last_modified first.
      return _result;
    } finally {
      // Runs on success and on any exception from the lookups or the loop, so the cursor is not
      // leaked.
      _cursor.close();
      // Gives the query object back to Room's pool for reuse by later queries.
      _statement.release();
    }
  }

  // Reports the type converters this DAO needs; the list is empty because every column maps
  // straight to a String or a number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
