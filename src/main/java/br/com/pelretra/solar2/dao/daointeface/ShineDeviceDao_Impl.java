/*
 * Implements the device DAO over a RoomDatabase supplied at construction. The constructor builds
 * one reusable insertion adapter whose SQL names forty-two columns bound by position. insert runs
 * the adapter inside a transaction, and getShineDeviceBeansByPlantId runs a pooled parameterised
 * query and turns each cursor row into a new ShineDeviceBean. Only the lost flag needs conversion,
 * written as 1 or 0 and read back as nonzero; every other field is either a String, checked for
 * NULL, or a primitive int bound and read directly. Column list, bind positions and cursor mapping
 * must change together when the entity changes.
 */
package br.com.pelretra.solar2.dao.daointeface;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import br.com.pelretra.solar2.bean.v2.ShineDeviceBean;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of ShineDeviceDao, in the form that room-compiler 2.4 writes (the database class
 * AppDataBase_Impl creates it; room-compiler is not run over AppDataBase).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShineDeviceDao_Impl implements ShineDeviceDao {
  // Database this DAO runs against; the insertion adapter is tied to it as well.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and reuses its compiled form across insert calls instead
  // of preparing it each time.
  private final EntityInsertionAdapter<ShineDeviceBean> __insertionAdapterOfShineDeviceBean;

  // Only the insertion adapter is built, since the interface declares just an insert and a query
  // and no shared delete statement is needed.
  public ShineDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShineDeviceBean = new EntityInsertionAdapter<ShineDeviceBean>(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is nullif(?, 0): a bean with id 0 is written with NULL in id, so
        // SQLite assigns a key when id is an integer primary key. A nonzero id keeps its value,
        // and OR REPLACE overwrites any existing row that clashes on a unique key instead of
        // failing. Position n binds the nth listed column, e.g. 14 is storagetype and 42 is
        // bmerterconnectflag.
        return "INSERT OR REPLACE INTO `ShineDeviceBean` (`id`,`deviceStatus`,`lost`,`datalogSn`,`deviceType`,`deviceAilas`,`deviceSn`,`energy`,`invType`,`power`,`powerStr`,`etoday`,`etodaystr`,`storagetype`,`capacity`,`pcharge`,`echargetoday`,`activePower`,`apparentPower`,`vbat`,`type`,`type2`,`bdc1Soc`,`bdc2Soc`,`timeId`,`userId`,`plantId`,`model`,`deviceStatusText`,`iconimg`,`address`,`param1`,`param2`,`value1`,`value2`,`soc`,`prepto`,`witType`,`battype`,`batteryType`,`sphType`,`bmerterconnectflag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShineDeviceBean value) {
        // id is bound as a plain long here; the 0-to-NULL step happens in the SQL through nullif.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDeviceStatus());
        // SQLite has no boolean type, so lost is stored as 1 for true and 0 for false; the reader
        // turns it back with != 0.
        final int _tmp3 = value.isLost() ? 1 : 0;
        stmt.bindLong(3, _tmp3);
        if (value.getDatalogSn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDatalogSn());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceType());
        }
        if (value.getDeviceAilas() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeviceAilas());
        }
        if (value.getDeviceSn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeviceSn());
        }
        if (value.getEnergy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEnergy());
        }
        if (value.getInvType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getInvType());
        }
        if (value.getPower() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPower());
        }
        if (value.getPowerStr() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPowerStr());
        }
        if (value.getEtoday() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEtoday());
        }
        if (value.getEtodaystr() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEtodaystr());
        }
        // getStorageType writes into the lower-case storagetype column, the only field whose bean
        // name and column name differ in case; the reader looks it up under the same lower-case
        // name.
        stmt.bindLong(14, value.getStorageType());
        if (value.getCapacity() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCapacity());
        }
        if (value.getPcharge() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPcharge());
        }
        if (value.getEchargetoday() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEchargetoday());
        }
        if (value.getActivePower() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getActivePower());
        }
        if (value.getApparentPower() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getApparentPower());
        }
        if (value.getVbat() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getVbat());
        }
        // type, type2, bdc1Soc and bdc2Soc are primitives, so rows written here never hold NULL in
        // these four columns.
        stmt.bindLong(21, value.getType());
        stmt.bindLong(22, value.getType2());
        stmt.bindLong(23, value.getBdc1Soc());
        stmt.bindLong(24, value.getBdc2Soc());
        if (value.getTimeId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTimeId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getUserId());
        }
        // plantId is the column the query filters on; a bean stored with a null plantId can never
        // be returned by it.
        if (value.getPlantId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPlantId());
        }
        if (value.getModel() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getModel());
        }
        if (value.getDeviceStatusText() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getDeviceStatusText());
        }
        if (value.getIconimg() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getIconimg());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getAddress());
        }
        if (value.getParam1() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getParam1());
        }
        if (value.getParam2() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getParam2());
        }
        if (value.getValue1() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getValue1());
        }
        if (value.getValue2() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getValue2());
        }
        if (value.getSoc() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getSoc());
        }
        if (value.getPrepto() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getPrepto());
        }
        if (value.getWitType() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getWitType());
        }
        if (value.getBattype() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getBattype());
        }
        if (value.getBatteryType() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getBatteryType());
        }
        if (value.getSphType() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getSphType());
        }
        if (value.getBmerterconnectflag() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getBmerterconnectflag());
        }
      }
    };

  }

  @Override
  public void insert(final ShineDeviceBean bean) {
    // Fails fast when called within a suspending transaction, which this blocking method cannot
    // join.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the single-row write atomic: if the adapter throws,
    // setTransactionSuccessful is skipped and endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfShineDeviceBean.insert(bean);
      // Marks the insert for commit; without it endTransaction would discard even a successful
      // write.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ShineDeviceBean> getShineDeviceBeansByPlantId(final String plantId) {
    // The named :plantId of the interface becomes the sole positional argument, placeholder 1.
    // There is no ORDER BY, so rows come back in whatever order SQLite scans them.
    final String _sql = "SELECT * FROM ShineDeviceBean WHERE plantId = ?";
    // Takes a pooled query object sized for one argument; the release call in the finally block
    // hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null plantId binds NULL, and plantId = NULL is never true in SQL, so the method then
    // returns an empty list, not the rows whose plantId is NULL.
    if (plantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, plantId);
    }
    // Reads block as well, so the same suspending-transaction check runs before the query.
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory and null gives no cancellation signal; the cursor
    // stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved by name once before the loop, so the column order of SELECT
      // * is irrelevant and a column missing from the table throws here rather than yielding -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatus");
      final int _cursorIndexOfLost = CursorUtil.getColumnIndexOrThrow(_cursor, "lost");
      final int _cursorIndexOfDatalogSn = CursorUtil.getColumnIndexOrThrow(_cursor, "datalogSn");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceAilas = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAilas");
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
      final int _cursorIndexOfEnergy = CursorUtil.getColumnIndexOrThrow(_cursor, "energy");
      final int _cursorIndexOfInvType = CursorUtil.getColumnIndexOrThrow(_cursor, "invType");
      final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
      final int _cursorIndexOfPowerStr = CursorUtil.getColumnIndexOrThrow(_cursor, "powerStr");
      final int _cursorIndexOfEtoday = CursorUtil.getColumnIndexOrThrow(_cursor, "etoday");
      final int _cursorIndexOfEtodaystr = CursorUtil.getColumnIndexOrThrow(_cursor, "etodaystr");
      // Looked up under the lower-case name storagetype, matching position 14 of the INSERT list.
      final int _cursorIndexOfStorageType = CursorUtil.getColumnIndexOrThrow(_cursor, "storagetype");
      final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
      final int _cursorIndexOfPcharge = CursorUtil.getColumnIndexOrThrow(_cursor, "pcharge");
      final int _cursorIndexOfEchargetoday = CursorUtil.getColumnIndexOrThrow(_cursor, "echargetoday");
      final int _cursorIndexOfActivePower = CursorUtil.getColumnIndexOrThrow(_cursor, "activePower");
      final int _cursorIndexOfApparentPower = CursorUtil.getColumnIndexOrThrow(_cursor, "apparentPower");
      final int _cursorIndexOfVbat = CursorUtil.getColumnIndexOrThrow(_cursor, "vbat");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfType2 = CursorUtil.getColumnIndexOrThrow(_cursor, "type2");
      final int _cursorIndexOfBdc1Soc = CursorUtil.getColumnIndexOrThrow(_cursor, "bdc1Soc");
      final int _cursorIndexOfBdc2Soc = CursorUtil.getColumnIndexOrThrow(_cursor, "bdc2Soc");
      final int _cursorIndexOfTimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "plantId");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfDeviceStatusText = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatusText");
      final int _cursorIndexOfIconimg = CursorUtil.getColumnIndexOrThrow(_cursor, "iconimg");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfParam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "param1");
      final int _cursorIndexOfParam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "param2");
      final int _cursorIndexOfValue1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value1");
      final int _cursorIndexOfValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "value2");
      final int _cursorIndexOfSoc = CursorUtil.getColumnIndexOrThrow(_cursor, "soc");
      final int _cursorIndexOfPrepto = CursorUtil.getColumnIndexOrThrow(_cursor, "prepto");
      final int _cursorIndexOfWitType = CursorUtil.getColumnIndexOrThrow(_cursor, "witType");
      final int _cursorIndexOfBattype = CursorUtil.getColumnIndexOrThrow(_cursor, "battype");
      final int _cursorIndexOfBatteryType = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryType");
      final int _cursorIndexOfSphType = CursorUtil.getColumnIndexOrThrow(_cursor, "sphType");
      final int _cursorIndexOfBmerterconnectflag = CursorUtil.getColumnIndexOrThrow(_cursor, "bmerterconnectflag");
      // Initial capacity is the row count; when nothing matches, the loop is skipped and an empty,
      // non-null list is returned.
      final List<ShineDeviceBean> _result = new ArrayList<ShineDeviceBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShineDeviceBean _item;
        // A fresh bean per row, filled only through setters, so the bean needs a no-argument
        // constructor and a setter for every column.
        _item = new ShineDeviceBean();
        final int _tmpId;
        // int columns such as id are read without an isNull check, so a NULL stored there would
        // come back as 0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpDeviceStatus;
        _tmpDeviceStatus = _cursor.getInt(_cursorIndexOfDeviceStatus);
        _item.setDeviceStatus(_tmpDeviceStatus);
        final boolean _tmpLost;
        final int _tmp_Lost;
        // Read as an integer and converted with != 0: 1 gives true, 0 gives false, and any other
        // nonzero value such as 2 also gives true; a NULL reads as 0 and so as false.
        _tmp_Lost = _cursor.getInt(_cursorIndexOfLost);
        _tmpLost = _tmp_Lost != 0;
        _item.setLost(_tmpLost);
        final String _tmpDatalogSn;
        // String columns keep NULL as null by testing isNull before calling getString.
        if (_cursor.isNull(_cursorIndexOfDatalogSn)) {
          _tmpDatalogSn = null;
        } else {
          _tmpDatalogSn = _cursor.getString(_cursorIndexOfDatalogSn);
        }
        _item.setDatalogSn(_tmpDatalogSn);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _item.setDeviceType(_tmpDeviceType);
        final String _tmpDeviceAilas;
        if (_cursor.isNull(_cursorIndexOfDeviceAilas)) {
          _tmpDeviceAilas = null;
        } else {
          _tmpDeviceAilas = _cursor.getString(_cursorIndexOfDeviceAilas);
        }
        _item.setDeviceAilas(_tmpDeviceAilas);
        final String _tmpDeviceSn;
        if (_cursor.isNull(_cursorIndexOfDeviceSn)) {
          _tmpDeviceSn = null;
        } else {
          _tmpDeviceSn = _cursor.getString(_cursorIndexOfDeviceSn);
        }
        _item.setDeviceSn(_tmpDeviceSn);
        final String _tmpEnergy;
        if (_cursor.isNull(_cursorIndexOfEnergy)) {
          _tmpEnergy = null;
        } else {
          _tmpEnergy = _cursor.getString(_cursorIndexOfEnergy);
        }
        _item.setEnergy(_tmpEnergy);
        final String _tmpInvType;
        if (_cursor.isNull(_cursorIndexOfInvType)) {
          _tmpInvType = null;
        } else {
          _tmpInvType = _cursor.getString(_cursorIndexOfInvType);
        }
        _item.setInvType(_tmpInvType);
        final String _tmpPower;
        if (_cursor.isNull(_cursorIndexOfPower)) {
          _tmpPower = null;
        } else {
          _tmpPower = _cursor.getString(_cursorIndexOfPower);
        }
        _item.setPower(_tmpPower);
        final String _tmpPowerStr;
        if (_cursor.isNull(_cursorIndexOfPowerStr)) {
          _tmpPowerStr = null;
        } else {
          _tmpPowerStr = _cursor.getString(_cursorIndexOfPowerStr);
        }
        _item.setPowerStr(_tmpPowerStr);
        final String _tmpEtoday;
        if (_cursor.isNull(_cursorIndexOfEtoday)) {
          _tmpEtoday = null;
        } else {
          _tmpEtoday = _cursor.getString(_cursorIndexOfEtoday);
        }
        _item.setEtoday(_tmpEtoday);
        final String _tmpEtodaystr;
        if (_cursor.isNull(_cursorIndexOfEtodaystr)) {
          _tmpEtodaystr = null;
        } else {
          _tmpEtodaystr = _cursor.getString(_cursorIndexOfEtodaystr);
        }
        _item.setEtodaystr(_tmpEtodaystr);
        final int _tmpStorageType;
        // storagetype feeds setStorageType, mirroring the bind at position 14.
        _tmpStorageType = _cursor.getInt(_cursorIndexOfStorageType);
        _item.setStorageType(_tmpStorageType);
        final String _tmpCapacity;
        if (_cursor.isNull(_cursorIndexOfCapacity)) {
          _tmpCapacity = null;
        } else {
          _tmpCapacity = _cursor.getString(_cursorIndexOfCapacity);
        }
        _item.setCapacity(_tmpCapacity);
        final String _tmpPcharge;
        if (_cursor.isNull(_cursorIndexOfPcharge)) {
          _tmpPcharge = null;
        } else {
          _tmpPcharge = _cursor.getString(_cursorIndexOfPcharge);
        }
        _item.setPcharge(_tmpPcharge);
        final String _tmpEchargetoday;
        if (_cursor.isNull(_cursorIndexOfEchargetoday)) {
          _tmpEchargetoday = null;
        } else {
          _tmpEchargetoday = _cursor.getString(_cursorIndexOfEchargetoday);
        }
        _item.setEchargetoday(_tmpEchargetoday);
        final String _tmpActivePower;
        if (_cursor.isNull(_cursorIndexOfActivePower)) {
          _tmpActivePower = null;
        } else {
          _tmpActivePower = _cursor.getString(_cursorIndexOfActivePower);
        }
        _item.setActivePower(_tmpActivePower);
        final String _tmpApparentPower;
        if (_cursor.isNull(_cursorIndexOfApparentPower)) {
          _tmpApparentPower = null;
        } else {
          _tmpApparentPower = _cursor.getString(_cursorIndexOfApparentPower);
        }
        _item.setApparentPower(_tmpApparentPower);
        final String _tmpVbat;
        if (_cursor.isNull(_cursorIndexOfVbat)) {
          _tmpVbat = null;
        } else {
          _tmpVbat = _cursor.getString(_cursorIndexOfVbat);
        }
        _item.setVbat(_tmpVbat);
        final int _tmpType;
        // type, type2, bdc1Soc and bdc2Soc are read straight into int fields, so a NULL in any of
        // them also becomes 0.
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpType2;
        _tmpType2 = _cursor.getInt(_cursorIndexOfType2);
        _item.setType2(_tmpType2);
        final int _tmpBdc1Soc;
        _tmpBdc1Soc = _cursor.getInt(_cursorIndexOfBdc1Soc);
        _item.setBdc1Soc(_tmpBdc1Soc);
        final int _tmpBdc2Soc;
        _tmpBdc2Soc = _cursor.getInt(_cursorIndexOfBdc2Soc);
        _item.setBdc2Soc(_tmpBdc2Soc);
        final String _tmpTimeId;
        if (_cursor.isNull(_cursorIndexOfTimeId)) {
          _tmpTimeId = null;
        } else {
          _tmpTimeId = _cursor.getString(_cursorIndexOfTimeId);
        }
        _item.setTimeId(_tmpTimeId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpPlantId;
        if (_cursor.isNull(_cursorIndexOfPlantId)) {
          _tmpPlantId = null;
        } else {
          _tmpPlantId = _cursor.getString(_cursorIndexOfPlantId);
        }
        _item.setPlantId(_tmpPlantId);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _item.setModel(_tmpModel);
        final String _tmpDeviceStatusText;
        if (_cursor.isNull(_cursorIndexOfDeviceStatusText)) {
          _tmpDeviceStatusText = null;
        } else {
          _tmpDeviceStatusText = _cursor.getString(_cursorIndexOfDeviceStatusText);
        }
        _item.setDeviceStatusText(_tmpDeviceStatusText);
        final String _tmpIconimg;
        if (_cursor.isNull(_cursorIndexOfIconimg)) {
          _tmpIconimg = null;
        } else {
          _tmpIconimg = _cursor.getString(_cursorIndexOfIconimg);
        }
        _item.setIconimg(_tmpIconimg);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpParam1;
        if (_cursor.isNull(_cursorIndexOfParam1)) {
          _tmpParam1 = null;
        } else {
          _tmpParam1 = _cursor.getString(_cursorIndexOfParam1);
        }
        _item.setParam1(_tmpParam1);
        final String _tmpParam2;
        if (_cursor.isNull(_cursorIndexOfParam2)) {
          _tmpParam2 = null;
        } else {
          _tmpParam2 = _cursor.getString(_cursorIndexOfParam2);
        }
        _item.setParam2(_tmpParam2);
        final String _tmpValue1;
        if (_cursor.isNull(_cursorIndexOfValue1)) {
          _tmpValue1 = null;
        } else {
          _tmpValue1 = _cursor.getString(_cursorIndexOfValue1);
        }
        _item.setValue1(_tmpValue1);
        final String _tmpValue2;
        if (_cursor.isNull(_cursorIndexOfValue2)) {
          _tmpValue2 = null;
        } else {
          _tmpValue2 = _cursor.getString(_cursorIndexOfValue2);
        }
        _item.setValue2(_tmpValue2);
        final String _tmpSoc;
        if (_cursor.isNull(_cursorIndexOfSoc)) {
          _tmpSoc = null;
        } else {
          _tmpSoc = _cursor.getString(_cursorIndexOfSoc);
        }
        _item.setSoc(_tmpSoc);
        final String _tmpPrepto;
        if (_cursor.isNull(_cursorIndexOfPrepto)) {
          _tmpPrepto = null;
        } else {
          _tmpPrepto = _cursor.getString(_cursorIndexOfPrepto);
        }
        _item.setPrepto(_tmpPrepto);
        final String _tmpWitType;
        if (_cursor.isNull(_cursorIndexOfWitType)) {
          _tmpWitType = null;
        } else {
          _tmpWitType = _cursor.getString(_cursorIndexOfWitType);
        }
        _item.setWitType(_tmpWitType);
        final String _tmpBattype;
        if (_cursor.isNull(_cursorIndexOfBattype)) {
          _tmpBattype = null;
        } else {
          _tmpBattype = _cursor.getString(_cursorIndexOfBattype);
        }
        _item.setBattype(_tmpBattype);
        final String _tmpBatteryType;
        if (_cursor.isNull(_cursorIndexOfBatteryType)) {
          _tmpBatteryType = null;
        } else {
          _tmpBatteryType = _cursor.getString(_cursorIndexOfBatteryType);
        }
        _item.setBatteryType(_tmpBatteryType);
        final String _tmpSphType;
        if (_cursor.isNull(_cursorIndexOfSphType)) {
          _tmpSphType = null;
        } else {
          _tmpSphType = _cursor.getString(_cursorIndexOfSphType);
        }
        _item.setSphType(_tmpSphType);
        final String _tmpBmerterconnectflag;
        if (_cursor.isNull(_cursorIndexOfBmerterconnectflag)) {
          _tmpBmerterconnectflag = null;
        } else {
          _tmpBmerterconnectflag = _cursor.getString(_cursorIndexOfBmerterconnectflag);
        }
        _item.setBmerterconnectflag(_tmpBmerterconnectflag);
        // Each finished bean is appended in cursor order, so the list order is the row order
        // SQLite returned.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if a lookup or setter throws, so neither
      // stays open after a failure.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty: lost is converted inline and every other field is a String or an int, so no type
  // converter classes are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
