/*
 * Describes a five-table SQLite schema on top of Room's `RoomDatabase` and hands out one lazily
 * built DAO per table. `createOpenHelper` wraps a `RoomOpenHelper` delegate that creates, drops
 * and validates the tables and forwards lifecycle events to any registered callbacks. It then asks
 * the configured factory for the platform open helper. `createInvalidationTracker` and
 * `clearAllTables` name the same five tables, so a table renamed in one place must be renamed in
 * the create, drop, validate, tracker and clear code alike. The DAO accessors share this instance
 * as their lock and cache each DAO in a volatile field.
 */
package br.com.pelretra.solar2.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import br.com.pelretra.solar2.dao.daointeface.LoginHistoryDao;
import br.com.pelretra.solar2.dao.daointeface.LoginHistoryDao_Impl;
import br.com.pelretra.solar2.dao.daointeface.NoticeExtraDao;
import br.com.pelretra.solar2.dao.daointeface.NoticeExtraDao_Impl;
import br.com.pelretra.solar2.dao.daointeface.ShineDeviceDao;
import br.com.pelretra.solar2.dao.daointeface.ShineDeviceDao_Impl;
import br.com.pelretra.solar2.dao.daointeface.UrlDao;
import br.com.pelretra.solar2.dao.daointeface.UrlDao_Impl;
import br.com.pelretra.solar2.dao.daointeface.UserDao;
import br.com.pelretra.solar2.dao.daointeface.UserDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database whose five accessors each return a single cached DAO implementation bound to
 * this instance, while the overrides supply the schema, change tracking and bulk clearing that the
 * `RoomDatabase` base class drives.
 */
public final class AppDataBase_Impl extends AppDataBase {
  /**
   * Cached login-history DAO; volatile so the unlocked null check in the accessor sees an object
   * fully constructed inside the synchronized block. The four fields below follow the same rule.
   */
  private volatile LoginHistoryDao _loginHistoryDao;

  private volatile ShineDeviceDao _shineDeviceDao;

  private volatile UrlDao _urlDao;

  private volatile UserDao _userDao;

  private volatile NoticeExtraDao _noticeExtraDao;

  /**
   * Builds the open helper that owns the physical database file; Room calls this once while
   * setting up the database, and the returned helper runs the delegate below on create, upgrade
   * and open.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 2; the two hash strings after it are the identity
    // hash and the legacy identity hash that `RoomOpenHelper` compares against the value stored in
    // `room_master_table`.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs on a brand-new database before `onCreate`; `IF NOT EXISTS` keeps a repeated run from
      // failing on tables that are already there.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Rows are keyed by `username`, so a second row with the same username hits the
        // primary-key constraint instead of adding a duplicate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LoginHistoryBean` (`username` TEXT NOT NULL, `pwd` TEXT, `timestamp` TEXT, PRIMARY KEY(`username`))");
        // `AUTOINCREMENT` makes SQLite hand out ever-increasing ids and never reuse the id of a
        // deleted row; every `INTEGER NOT NULL` column here must receive a value on each insert or
        // the insert fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ShineDeviceBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceStatus` INTEGER NOT NULL, `lost` INTEGER NOT NULL, `datalogSn` TEXT, `deviceType` TEXT, `deviceAilas` TEXT, `deviceSn` TEXT, `energy` TEXT, `invType` TEXT, `power` TEXT, `powerStr` TEXT, `etoday` TEXT, `etodaystr` TEXT, `storagetype` INTEGER NOT NULL, `capacity` TEXT, `pcharge` TEXT, `echargetoday` TEXT, `activePower` TEXT, `apparentPower` TEXT, `vbat` TEXT, `type` INTEGER NOT NULL, `type2` INTEGER NOT NULL, `bdc1Soc` INTEGER NOT NULL, `bdc2Soc` INTEGER NOT NULL, `timeId` TEXT, `userId` TEXT, `plantId` TEXT, `model` TEXT, `deviceStatusText` TEXT, `iconimg` TEXT, `address` TEXT, `param1` TEXT, `param2` TEXT, `value1` TEXT, `value2` TEXT, `soc` TEXT, `prepto` TEXT, `witType` TEXT, `battype` TEXT, `batteryType` TEXT, `sphType` TEXT, `bmerterconnectflag` TEXT)");
        // The key column `primaryKey` has no `AUTOINCREMENT`, so its value comes from the row
        // being inserted rather than being assigned afresh.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UrlBean` (`primaryKey` INTEGER NOT NULL, `url` TEXT, `last_modified` INTEGER NOT NULL, PRIMARY KEY(`primaryKey`))");
        // Keyed by the text column `id`, which is the only `NOT NULL TEXT` column; the four
        // `INTEGER NOT NULL` columns must also be set on insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserBean` (`enabled` TEXT, `agentCode` TEXT, `userLanguage` TEXT, `timeZone` TEXT, `password` TEXT, `id` TEXT NOT NULL, `mailNotice` TEXT, `phoneNum` TEXT, `lastLoginIp` TEXT, `accountName` TEXT, `approved` TEXT, `smsNotice` TEXT, `email` TEXT, `parentUserId` INTEGER NOT NULL, `company` TEXT, `activeName` TEXT, `counrty` TEXT, `isBigCustomer` TEXT, `createDate` TEXT, `rightlevel` TEXT, `lastLoginTime` TEXT, `noticeType` TEXT, `isValiEmail` INTEGER NOT NULL, `isValiPhone` INTEGER NOT NULL, `vipPoints` TEXT, `userTuyaCode` TEXT, `cpowerToken` TEXT, `installerEnable` TEXT, `distributorEnable` TEXT, `cpowerAuth` TEXT, `last_modified` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Only `id`, `type` and `last_modified` are `NOT NULL`; the version, size and priority
        // integer columns accept NULL, and the validation below expects exactly that nullability.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NoticeExtraBean` (`content` TEXT, `date` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `alias` TEXT, `serialNum` TEXT, `deviceAlias` TEXT, `deviceType` TEXT, `occurTime` TEXT, `plantName` TEXT, `eventCode` TEXT, `msgContent` TEXT, `solution` TEXT, `description` TEXT, `details` TEXT, `imgs` TEXT, `type` INTEGER NOT NULL, `userName` TEXT, `last_modified` INTEGER NOT NULL, `version_code_big` INTEGER, `version_name_big` TEXT, `file_size_big` TEXT, `download_url` TEXT, `version_code_small` INTEGER, `version_name_small` TEXT, `file_size_small` TEXT, `priority` INTEGER, `defaultX` TEXT, `en_US` TEXT, `zh_CN` TEXT)");
        // Single-row bookkeeping table; on later opens Room reads the stored hash and refuses to
        // open a database whose hash differs from the expected one unless a migration path
        // applies.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The literal must stay identical to the first hash argument given to `RoomOpenHelper`
        // below, otherwise the next open would treat the file as a different schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e9ac1f77352547402157efec049c59e')");
      }

      // Used when Room rebuilds the database destructively; `room_master_table` is left in place
      // and is rewritten when the tables are created again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `LoginHistoryBean`");
        _db.execSQL("DROP TABLE IF EXISTS `ShineDeviceBean`");
        _db.execSQL("DROP TABLE IF EXISTS `UrlBean`");
        _db.execSQL("DROP TABLE IF EXISTS `UserBean`");
        _db.execSQL("DROP TABLE IF EXISTS `NoticeExtraBean`");
        // `mCallbacks` is null when no callbacks were registered, so the null check comes before
        // the loop; the index loop notifies each callback in registration order, after every table
        // is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // By the time this runs the tables already exist, so callbacks can seed data; no other setup
      // happens here.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Called on every open, including the first, after creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker and callbacks run, so queries issued from an
        // `onOpen` callback use this same open database.
        mDatabase = _db;
        // Prepares change tracking on this connection; it must precede the callbacks so writes
        // made inside them are tracked for observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes full-text-search sync triggers before migrations run so they cannot fire against
      // half-migrated tables; this schema declares no such tables, so the call has nothing of its
      // own to restore afterwards.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because there are no full-text tables or views whose triggers would need
      // recreating after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Room calls this after migrations and when a database has no stored identity hash. It
      // rebuilds the expected shape of each table, reads the real shape from SQLite and compares
      // them table by table, in the same order as `createAllTables`.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each `Column` takes the name, the type affinity, a not-null flag, a position in the
        // primary key (1 for the single key column, 0 for all others) and a default value (null
        // here). For example, `username` is TEXT, not null and key position 1, matching its
        // `CREATE TABLE` clause.
        final HashMap<String, TableInfo.Column> _columnsLoginHistoryBean = new HashMap<String, TableInfo.Column>(3);
        _columnsLoginHistoryBean.put("username", new TableInfo.Column("username", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginHistoryBean.put("pwd", new TableInfo.Column("pwd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginHistoryBean.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty expected sets: the table is declared with no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoginHistoryBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoginHistoryBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoginHistoryBean = new TableInfo("LoginHistoryBean", _columnsLoginHistoryBean, _foreignKeysLoginHistoryBean, _indicesLoginHistoryBean);
        // Reads the live column, foreign-key and index definitions of the table from the opened
        // database.
        final TableInfo _existingLoginHistoryBean = TableInfo.read(_db, "LoginHistoryBean");
        // Any difference in a column's type, nullability or key position makes the tables unequal.
        // The method then returns at once with both descriptions for the error message, so later
        // tables are not checked.
        if (! _infoLoginHistoryBean.equals(_existingLoginHistoryBean)) {
          return new RoomOpenHelper.ValidationResult(false, "LoginHistoryBean(br.com.pelretra.solar2.bean.v2.LoginHistoryBean).\n"
                  + " Expected:\n" + _infoLoginHistoryBean + "\n"
                  + " Found:\n" + _existingLoginHistoryBean);
        }
        // Capacity 42 equals the number of columns put below, so the map holds them without
        // resizing; a column added to the `CREATE` statement must also be added here or validation
        // fails.
        final HashMap<String, TableInfo.Column> _columnsShineDeviceBean = new HashMap<String, TableInfo.Column>(42);
        // `id` is the only key column of this table (position 1); the other `INTEGER` columns
        // flagged `true` are the `NOT NULL` non-key columns from the `CREATE` statement.
        _columnsShineDeviceBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("deviceStatus", new TableInfo.Column("deviceStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("lost", new TableInfo.Column("lost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("datalogSn", new TableInfo.Column("datalogSn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("deviceAilas", new TableInfo.Column("deviceAilas", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("deviceSn", new TableInfo.Column("deviceSn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("energy", new TableInfo.Column("energy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("invType", new TableInfo.Column("invType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("power", new TableInfo.Column("power", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("powerStr", new TableInfo.Column("powerStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("etoday", new TableInfo.Column("etoday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("etodaystr", new TableInfo.Column("etodaystr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("storagetype", new TableInfo.Column("storagetype", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("capacity", new TableInfo.Column("capacity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("pcharge", new TableInfo.Column("pcharge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("echargetoday", new TableInfo.Column("echargetoday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("activePower", new TableInfo.Column("activePower", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("apparentPower", new TableInfo.Column("apparentPower", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("vbat", new TableInfo.Column("vbat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("type2", new TableInfo.Column("type2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("bdc1Soc", new TableInfo.Column("bdc1Soc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("bdc2Soc", new TableInfo.Column("bdc2Soc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("timeId", new TableInfo.Column("timeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("plantId", new TableInfo.Column("plantId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("deviceStatusText", new TableInfo.Column("deviceStatusText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("iconimg", new TableInfo.Column("iconimg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("param1", new TableInfo.Column("param1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("param2", new TableInfo.Column("param2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("value1", new TableInfo.Column("value1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("value2", new TableInfo.Column("value2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("soc", new TableInfo.Column("soc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("prepto", new TableInfo.Column("prepto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("witType", new TableInfo.Column("witType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("battype", new TableInfo.Column("battype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("batteryType", new TableInfo.Column("batteryType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("sphType", new TableInfo.Column("sphType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShineDeviceBean.put("bmerterconnectflag", new TableInfo.Column("bmerterconnectflag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This table is likewise declared with no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysShineDeviceBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShineDeviceBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShineDeviceBean = new TableInfo("ShineDeviceBean", _columnsShineDeviceBean, _foreignKeysShineDeviceBean, _indicesShineDeviceBean);
        final TableInfo _existingShineDeviceBean = TableInfo.read(_db, "ShineDeviceBean");
        // On a mismatch the returned text names the table and the entity it maps to, followed by
        // the expected and found layouts, which is how a schema drift shows up when the database
        // fails to open.
        if (! _infoShineDeviceBean.equals(_existingShineDeviceBean)) {
          return new RoomOpenHelper.ValidationResult(false, "ShineDeviceBean(br.com.pelretra.solar2.bean.v2.ShineDeviceBean).\n"
                  + " Expected:\n" + _infoShineDeviceBean + "\n"
                  + " Found:\n" + _existingShineDeviceBean);
        }
        // Three columns: the key `primaryKey` and `last_modified` are both `INTEGER NOT NULL`, and
        // `url` is nullable text.
        final HashMap<String, TableInfo.Column> _columnsUrlBean = new HashMap<String, TableInfo.Column>(3);
        _columnsUrlBean.put("primaryKey", new TableInfo.Column("primaryKey", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUrlBean.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUrlBean.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUrlBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUrlBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUrlBean = new TableInfo("UrlBean", _columnsUrlBean, _foreignKeysUrlBean, _indicesUrlBean);
        final TableInfo _existingUrlBean = TableInfo.read(_db, "UrlBean");
        if (! _infoUrlBean.equals(_existingUrlBean)) {
          // Reached only when the URL table differs from the three-column layout above.
          return new RoomOpenHelper.ValidationResult(false, "UrlBean(com.welbedex.shinephone.server.bean.realm.UrlBean).\n"
                  + " Expected:\n" + _infoUrlBean + "\n"
                  + " Found:\n" + _existingUrlBean);
        }
        // Thirty-one columns; `id` is TEXT with key position 1, and `parentUserId`, `isValiEmail`,
        // `isValiPhone` and `last_modified` are the `NOT NULL` integers.
        final HashMap<String, TableInfo.Column> _columnsUserBean = new HashMap<String, TableInfo.Column>(31);
        _columnsUserBean.put("enabled", new TableInfo.Column("enabled", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("agentCode", new TableInfo.Column("agentCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("userLanguage", new TableInfo.Column("userLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("timeZone", new TableInfo.Column("timeZone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("mailNotice", new TableInfo.Column("mailNotice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("phoneNum", new TableInfo.Column("phoneNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("lastLoginIp", new TableInfo.Column("lastLoginIp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("accountName", new TableInfo.Column("accountName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("approved", new TableInfo.Column("approved", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("smsNotice", new TableInfo.Column("smsNotice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("parentUserId", new TableInfo.Column("parentUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("activeName", new TableInfo.Column("activeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Column names are matched exactly as spelled, so this name must stay the same in the
        // `CREATE` statement and in the entity it maps to.
        _columnsUserBean.put("counrty", new TableInfo.Column("counrty", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("isBigCustomer", new TableInfo.Column("isBigCustomer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("createDate", new TableInfo.Column("createDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("rightlevel", new TableInfo.Column("rightlevel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("lastLoginTime", new TableInfo.Column("lastLoginTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("noticeType", new TableInfo.Column("noticeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("isValiEmail", new TableInfo.Column("isValiEmail", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("isValiPhone", new TableInfo.Column("isValiPhone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("vipPoints", new TableInfo.Column("vipPoints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("userTuyaCode", new TableInfo.Column("userTuyaCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("cpowerToken", new TableInfo.Column("cpowerToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("installerEnable", new TableInfo.Column("installerEnable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("distributorEnable", new TableInfo.Column("distributorEnable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("cpowerAuth", new TableInfo.Column("cpowerAuth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserBean = new TableInfo("UserBean", _columnsUserBean, _foreignKeysUserBean, _indicesUserBean);
        final TableInfo _existingUserBean = TableInfo.read(_db, "UserBean");
        // Reached only when the user table differs from the thirty-one-column layout.
        if (! _infoUserBean.equals(_existingUserBean)) {
          return new RoomOpenHelper.ValidationResult(false, "UserBean(br.com.pelretra.solar2.bean.UserBean).\n"
                  + " Expected:\n" + _infoUserBean + "\n"
                  + " Found:\n" + _existingUserBean);
        }
        // Thirty columns; `id` is the integer key, and `type` and `last_modified` are the other
        // not-null columns.
        final HashMap<String, TableInfo.Column> _columnsNoticeExtraBean = new HashMap<String, TableInfo.Column>(30);
        _columnsNoticeExtraBean.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("serialNum", new TableInfo.Column("serialNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("deviceAlias", new TableInfo.Column("deviceAlias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("occurTime", new TableInfo.Column("occurTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("plantName", new TableInfo.Column("plantName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("eventCode", new TableInfo.Column("eventCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("msgContent", new TableInfo.Column("msgContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("solution", new TableInfo.Column("solution", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("details", new TableInfo.Column("details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("imgs", new TableInfo.Column("imgs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The version, size and priority integers are expected nullable (flag `false`), unlike
        // `type` and `last_modified`.
        _columnsNoticeExtraBean.put("version_code_big", new TableInfo.Column("version_code_big", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("version_name_big", new TableInfo.Column("version_name_big", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("file_size_big", new TableInfo.Column("file_size_big", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("download_url", new TableInfo.Column("download_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("version_code_small", new TableInfo.Column("version_code_small", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("version_name_small", new TableInfo.Column("version_name_small", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("file_size_small", new TableInfo.Column("file_size_small", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("priority", new TableInfo.Column("priority", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("defaultX", new TableInfo.Column("defaultX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("en_US", new TableInfo.Column("en_US", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoticeExtraBean.put("zh_CN", new TableInfo.Column("zh_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNoticeExtraBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNoticeExtraBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNoticeExtraBean = new TableInfo("NoticeExtraBean", _columnsNoticeExtraBean, _foreignKeysNoticeExtraBean, _indicesNoticeExtraBean);
        final TableInfo _existingNoticeExtraBean = TableInfo.read(_db, "NoticeExtraBean");
        // The notice table is checked last, so this mismatch is reported only after the other four
        // tables matched.
        if (! _infoNoticeExtraBean.equals(_existingNoticeExtraBean)) {
          return new RoomOpenHelper.ValidationResult(false, "NoticeExtraBean(br.com.pelretra.solar2.bean.NoticeExtraBean).\n"
                  + " Expected:\n" + _infoNoticeExtraBean + "\n"
                  + " Found:\n" + _existingNoticeExtraBean);
        }
        // Reached only when all five tables matched; a valid result lets Room store the identity
        // hash and continue opening.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5e9ac1f77352547402157efec049c59e", "989be2076d70174063e6736ce01e1d93");
    // Carries the context and file name from the builder's configuration; a null name gives an
    // in-memory database, as `SQLiteOpenHelper` does.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is whichever one the builder configured, so the actual SQLite binding can be
    // swapped without touching this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Tracks the five tables by name so observers can be told when any of them changes. Both maps
   * are empty because the schema has no full-text shadow tables and no views.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LoginHistoryBean","ShineDeviceBean","UrlBean","UserBean","NoticeExtraBean");
  }

  /**
   * Empties every table but keeps the schema. Room's `assertNotMainThread` throws if this is
   * called on the main thread, unless main-thread queries were allowed on the builder.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction, so a failure partway rolls all of them back; no
      // foreign keys exist, so their order does not matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `LoginHistoryBean`");
      _db.execSQL("DELETE FROM `ShineDeviceBean`");
      _db.execSQL("DELETE FROM `UrlBean`");
      _db.execSQL("DELETE FROM `UserBean`");
      _db.execSQL("DELETE FROM `NoticeExtraBean`");
      super.setTransactionSuccessful();
    } finally {
      // Commits if `setTransactionSuccessful` was reached, otherwise rolls back; the cleanup below
      // runs in both cases.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions reach the main database file
      // before it is compacted; the cursor is closed at once because only the side effect is
      // wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects `VACUUM` inside a transaction, so compaction is skipped while an outer
      // transaction is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the type converters its implementation declares, so Room can check
   * at build time that every required converter was supplied.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LoginHistoryDao.class, LoginHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShineDeviceDao.class, ShineDeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UrlDao.class, UrlDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NoticeExtraDao.class, NoticeExtraDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set because no automatic migration relies on a spec class.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * No automatic migrations exist, so any upgrade path comes only from what the database builder
   * supplies.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  /**
   * Double-checked lazy creation: the first check avoids locking once the DAO exists, and the
   * second check inside the lock stops two threads that both saw null from creating two DAOs. For
   * example, if threads A and B arrive together, A builds the DAO and B, entering after A, finds
   * it set and returns the same object.
   */
  @Override
  public LoginHistoryDao loginHistoryDao() {
    if (_loginHistoryDao != null) {
      return _loginHistoryDao;
    } else {
      synchronized(this) {
        if(_loginHistoryDao == null) {
          _loginHistoryDao = new LoginHistoryDao_Impl(this);
        }
        return _loginHistoryDao;
      }
    }
  }

  /**
   * Same double-checked pattern as the login-history accessor, locking on this database instance.
   */
  @Override
  public ShineDeviceDao shineDeviceDao() {
    if (_shineDeviceDao != null) {
      return _shineDeviceDao;
    } else {
      synchronized(this) {
        if(_shineDeviceDao == null) {
          _shineDeviceDao = new ShineDeviceDao_Impl(this);
        }
        return _shineDeviceDao;
      }
    }
  }

  /**
   * Same double-checked pattern; the DAO is built on the first call and reused afterwards.
   */
  @Override
  public UrlDao urlDao() {
    if (_urlDao != null) {
      return _urlDao;
    } else {
      synchronized(this) {
        if(_urlDao == null) {
          _urlDao = new UrlDao_Impl(this);
        }
        return _urlDao;
      }
    }
  }

  /**
   * Same pattern; concurrent first calls still yield a single `UserDao_Impl` bound to this
   * database.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Same pattern; the cached notice DAO lives as long as this database instance.
   */
  @Override
  public NoticeExtraDao noticeExtraDao() {
    if (_noticeExtraDao != null) {
      return _noticeExtraDao;
    } else {
      synchronized(this) {
        if(_noticeExtraDao == null) {
          _noticeExtraDao = new NoticeExtraDao_Impl(this);
        }
        return _noticeExtraDao;
      }
    }
  }
}
