/*
 * Mixes direct SQLite access through DateSqlite with calls that delegate to RealmUtils, all using
 * the application context. Single-value settings (islogin, plant, times) are kept by deleting
 * every row of their table and inserting one. The readers loop over all rows and keep the last
 * value they see. Message inserts and deletes first fetch login history through inquirylogin and
 * scope the change to the first entry's username. The server URL and login credentials are
 * encrypted with AESUtils and saved to SharedPreferences, with in-memory copies held in Cons and
 * ShineApplication. Each direct database method opens a writable database, does its work and
 * closes it before returning.
 */
package br.com.pelretra.solar2.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import br.com.pelretra.solar2.ShineApplication;
import br.com.pelretra.solar2.bean.v2.LoginHistoryBean;
import br.com.pelretra.solar2.bean.v2.ShineDeviceBean;
import br.com.pelretra.solar2.dao.DataRepository;
import br.com.pelretra.solar2.util.AESUtils;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.SharedPreferencesUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class SqliteUtil {
    //判断是否登陆
    public static void islogin(String flag) {
        DateSqlite DSu = new DateSqlite(ShineApplication.context);
        SQLiteDatabase db2 = DSu.getWritableDatabase();
        // Clearing the table before inserting leaves exactly one row, so only the latest flag is
        // kept.
        db2.delete("islogin", null, null);
        ContentValues values1 = new ContentValues();
        values1.put("falg",flag);
        db2.insert("islogin", null, values1);
        db2.close();
    }


    //查询当前所属工厂
    public static String inquiryplant() {
        DateSqlite dateSqlite = new DateSqlite(ShineApplication.context);
        SQLiteDatabase  db = dateSqlite.getWritableDatabase();
        String result = "";
        Cursor cursor = db.query("plant",null,null,null,null,null,null);
        // Every row is visited and the last one's value wins. Because plant() keeps a single row,
        // that is normally the saved plant id. The result is "" when the table is empty or the
        // column is missing.
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                int columnIndex1 = cursor.getColumnIndex("plant");
                if (columnIndex1 != -1) {
                    result = cursor.getString(columnIndex1);
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return result;
    }

    public static String inquiryurl() {
        // The in-memory URL set by RealmUtils.addUrl is preferred. Otherwise the encrypted
        // "server_url" preference is decrypted, and a decryption failure is swallowed, leaving "".
        if (!TextUtils.isEmpty(Cons.getRealUrl())){
            return Cons.getRealUrl();
        }else{
            SharedPreferencesUnit preferencesUnit = SharedPreferencesUnit.getInstance(ShineApplication.context);
            String server_url = preferencesUnit.getDefNull("server_url");
            String real_url = "";
            try {
                real_url = AESUtils.decryptByAES(server_url);
            } catch (Exception e) {

            }

            return real_url;
        }
    }

    //登陆返回用户详细信息

    public static void inquirylogin(DataRepository.SearchCallBack<LoginHistoryBean> searchCallBack) {
        RealmUtils.queryNowLoginHistoryBean(searchCallBack);
    }

    //查询登录过用户
    public static Map<String,String> inquiryloginAll() {
        // Insertion order is preserved and the cursor walks from the last row back, so the most
        // recently added accounts come first. For a name stored twice, e.g. rows
        // (a,p1),(b,q),(a,p3), the key a keeps its first position but its value is replaced by the
        // older row's password. login() calls userUpdate before insert, so duplicate rows written
        // that way share the latest password.
        Map<String,String> result = new LinkedHashMap<>();
        DateSqlite dateSqlite = new DateSqlite(ShineApplication.context);
        SQLiteDatabase  db = dateSqlite.getWritableDatabase();
        Cursor cursor = db.query("login",null,null,null,null,null,null);
        if (cursor.getCount() > 0 && cursor.moveToLast()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                int columnIndex1 = cursor.getColumnIndex("name");
                int columnIndex2 = cursor.getColumnIndex("pwd");

                // Passwords are stored with AESUtils.encryptPwd in insert and userUpdate and are
                // reversed here with decryptPwd.
                result.put(cursor.getString(columnIndex1),AESUtils.decryptPwd(cursor.getString(columnIndex2)));

                cursor.moveToPrevious();
            }
        }
        cursor.close();
        db.close();
        return result;
    }

    //删除消息
    public static void delectmessages() {
        // Removes every message row for the username of the first login-history entry; with no
        // history, nothing is deleted.
        inquirylogin(new DataRepository.SearchCallBack<LoginHistoryBean>() {
            @Override
            public void searchResult(List<LoginHistoryBean> list) {
                if (list != null && list.size() > 0) {
                    LoginHistoryBean loginHistoryBean = list.get(0);
                    String[] whereArgs = {loginHistoryBean.getUsername()};
                    SQLiteDatabase db;
                    DateSqlite dateSqlite= new DateSqlite(ShineApplication.context);
                    db = dateSqlite.getWritableDatabase();
                    try {
                        // A failed delete is only printed; the database is still closed below.
                        db.delete("message","username = ?",whereArgs);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    db.close();
                }
            }
        });
    }
    //删除消息
    public static void delectmessage(String msgid) {
        // Deletes only the message whose msgid matches and that belongs to the current history
        // username.
        inquirylogin(new DataRepository.SearchCallBack<LoginHistoryBean>() {
            @Override
            public void searchResult(List<LoginHistoryBean> list) {
                if (list != null && list.size() > 0) {
                    LoginHistoryBean loginHistoryBean = list.get(0);
                    String[] whereArgs = {loginHistoryBean.getUsername(),msgid};
                    SQLiteDatabase db;
                    DateSqlite dateSqlite= new DateSqlite(ShineApplication.context);
                    db = dateSqlite.getWritableDatabase();
                    try {
                        db.delete("message","username = ? and msgid = ?",whereArgs);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    db.close();
                }
            }
        });
    }


    public static void url(String url) {
        try {
            // The URL is encrypted before it is saved to preferences and is decrypted again by
            // inquiryurl.
            String server_url = AESUtils.encryptByAES(url);
            SharedPreferencesUnit preferencesUnit = SharedPreferencesUnit.getInstance(ShineApplication.context);
            preferencesUnit.put("server_url",server_url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the in-memory URL is set even when encryption or saving failed.
        RealmUtils.addUrl(url);
    }

    public static void time(String time) {
        DateSqlite DSu = new DateSqlite(ShineApplication.context);
        SQLiteDatabase db2 = DSu.getWritableDatabase();
        // Same delete-then-insert pattern, keeping a single time row.
        db2.delete("times", null, null);
        ContentValues values1 = new ContentValues();
        values1.put("time",time);
        db2.insert("times", null, values1);
        db2.close();
    }


    /**
     * Saves one incoming push message for the current history username. The map's extra entry must
     * hold JSON with content, type, date and title. If any field is missing, the JSONException
     * path closes the database and returns without inserting. The notification-id and message-id
     * entries must be present, because toString() on a missing value throws NullPointerException.
     */
    public static void Message(final Map<String,Object> map) {
        inquirylogin(new DataRepository.SearchCallBack<LoginHistoryBean>() {
            @Override
            public void searchResult(List<LoginHistoryBean> list) {
                if (list != null && list.size() > 0) {
                    LoginHistoryBean loginHistoryBean = list.get(0);
                    String username = loginHistoryBean.getUsername();
                    System.out.println(map.toString());
                    SQLiteDatabase db;
                    DateSqlite dateSqlite= new DateSqlite(ShineApplication.context);
                    db = dateSqlite.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    try {
                        //解析
                        JSONObject jsonObject = new JSONObject(map.get("cn.jpush.android.EXTRA").toString());
                        values.put("content",jsonObject.get("content").toString());
                        values.put("type",jsonObject.get("type").toString());
                        values.put("date",jsonObject.get("date").toString());
                        values.put("title",jsonObject.get("title").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        db.close();
                        return;
                    }
                    values.put("id",map.get("cn.jpush.android.NOTIFICATION_ID").toString());
                    values.put("msgid",map.get("cn.jpush.android.MSG_ID").toString());
                    try {
                        values.put("username",username);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Deduplicates by msgid across all users: a row is inserted only when no
                    // stored message has the same id. A redelivered message is therefore stored
                    // once.
                    Cursor cursor = db.query("message",new String[]{"msgid"},"msgid = ?",new String[]{map.get("cn.jpush.android.MSG_ID").toString()},null,null,null);
                    if (cursor.getCount() == 0) {
                        db.insert("message",null,values);
                    }
                    cursor.close();
                    db.close();
                }
            }
        });
    }

    //保存登陆账号密码
    public static void login(String name,String pwd) {
        // Name and password are AES-encrypted into preferences only when name is non-empty, and
        // the plain "username" and "password" preference keys are blanked. The bookkeeping after
        // the try runs even if encryption failed.
        try {
            if (!TextUtils.isEmpty(name)) {
                String username = AESUtils.encryptByAES(name);
                SharedPreferencesUnit preferencesUnit = SharedPreferencesUnit.getInstance(ShineApplication.context);
                preferencesUnit.put("aes_username",username);
            }

            if (!TextUtils.isEmpty(name)) {
                String password = AESUtils.encryptByAES(pwd);
                SharedPreferencesUnit preferencesUnit = SharedPreferencesUnit.getInstance(ShineApplication.context);
                preferencesUnit.put("aes_pwd",password);
            }

            SharedPreferencesUnit preferencesUnit = SharedPreferencesUnit.getInstance(ShineApplication.context);
            preferencesUnit.put("username","");
            preferencesUnit.put("password","");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The plain password is held in the in-memory user and in login history, while the login
        // table gets the encryptPwd form.
        LoginHistoryBean loginHistoryBean = new LoginHistoryBean();
        loginHistoryBean.setUsername(name);
        loginHistoryBean.setPwd(pwd);
        ShineApplication.getInstance().setUserBean(loginHistoryBean);
        RealmUtils.addLoginHistoryBean(loginHistoryBean);
        // The order matters: userUpdate first rewrites the password of any existing rows for this
        // name, then insert adds another row. Every row for the name therefore carries the newest
        // password.
        userUpdate(name,pwd);
        insert(name,pwd);
    }

    public static void insert(String name,String pwd) {
        DateSqlite dateSqlite = new DateSqlite(ShineApplication.context);
        SQLiteDatabase db = dateSqlite.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", name);
        // Insert never checks for an existing name, so each login adds a row.
        values.put("pwd", AESUtils.encryptPwd(pwd));
        db.insert("login",null,values);
        db.close();

    }

    public static void userUpdate(String name,String pwd) {
        DateSqlite dateSqlite = new DateSqlite(ShineApplication.context);
        SQLiteDatabase db = dateSqlite.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("pwd",AESUtils.encryptPwd(pwd));
        // Updates every row with this name; if none exists, zero rows change.
        db.update("login",values,"name=?",new String[]{name});
        db.close();
    }
    public static void deleteUser() {
        DateSqlite dateSqlite = new DateSqlite(ShineApplication.context);
        SQLiteDatabase db = dateSqlite.getWritableDatabase();
        // Clears all saved accounts that inquiryloginAll would list.
        db.delete("login",null,null);
        db.close();
    }

    public static void plant(String plantId) {
        DateSqlite DSu = new DateSqlite(ShineApplication.context);
        SQLiteDatabase db2 = DSu.getWritableDatabase();
        // Keeps one plant row, read back by inquiryplant.
        db2.delete("plant", null, null);
        ContentValues values1 = new ContentValues();
        values1.put("plant",plantId);
        db2.insert("plant", null, values1);
        db2.close();
    }

    public static void ids(ShineDeviceBean shineDeviceBean) {
        // Stores through the Room repository; inquiryidsByPlant reads devices back from that store
        // by plant id.
        RealmUtils.addPlantDeviceBean(shineDeviceBean);

    }

    public static List<Map<String,Object>> inquiryids(String plant) {
        List<Map<String,Object>> stringArrayList = new ArrayList<>();
        DateSqlite dateSqlite = new DateSqlite(ShineApplication.context);
        SQLiteDatabase  db = dateSqlite.getWritableDatabase();
        // The plant id is bound as a parameter rather than joined into the SQL text.
        Cursor cursor = db.rawQuery("select * from ids where plant = ?;",new String[]{plant});
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String,Object> result = new HashMap<>();

                int index1  = cursor.getColumnIndex("plant");
                int index2  = cursor.getColumnIndex("deviceAilas");
                int index3  = cursor.getColumnIndex("deviceType");
                int index4  = cursor.getColumnIndex("deviceSn");
                int index5  = cursor.getColumnIndex("energy");
                int index6  = cursor.getColumnIndex("deviceStatus");
                int index7  = cursor.getColumnIndex("datalogSn");
                int index8  = cursor.getColumnIndex("id");
                int index9  = cursor.getColumnIndex("userId");

                // All nine columns must exist; otherwise IllegalArgumentException is thrown and no
                // list is returned. Every value is read as a string into a fresh map per row.
                if (index1 != -1 && index2 != -1 && index3 != -1 && index4 != -1 && index5 != -1 && index6 != -1 && index7 != -1 && index8 != -1 && index9 != -1) {
                    result.put("plant",cursor.getString(index1));
                    result.put("deviceAilas",cursor.getString(index2));
                    result.put("deviceType",cursor.getString(index3));
                    result.put("deviceSn",cursor.getString(index4));
                    result.put("deviceStatus",cursor.getString(index6));
                    result.put("energy",cursor.getString(index5));
                    result.put("datalogSn",cursor.getString(index7));
                    result.put("id",cursor.getString(index8));
                    result.put("userId",cursor.getString(index9));
                    stringArrayList.add(result);
                }else{
                    throw new IllegalArgumentException("One or more columns not found in the cursor.");
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return stringArrayList;
    }


    public static void inquiryidsByPlant(String plant, DataRepository.SearchCallBack<ShineDeviceBean> searchCallBack) {
        RealmUtils.queryPlantAllDevices(plant,searchCallBack);
    }


    public static void setService(String service,int app_code) {
        DateSqlite dateSqlite = new DateSqlite(ShineApplication.context);
        SQLiteDatabase db = dateSqlite.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("service", service);
        values.put("app_code", app_code);
        // Rows are appended, never replaced. getApp_Code reads every row and keeps the last one's
        // app_code, so the most recent setService value is returned.
        db.insert("service",null,values);
        db.close();

    }

    public static int getApp_Code() {
        DateSqlite dateSqlite = new DateSqlite(ShineApplication.context);
        SQLiteDatabase  db = dateSqlite.getWritableDatabase();
        // Stays -1 when the service table is empty or lacks the app_code column.
        int result = -1;
        Cursor cursor = db.query("service",null,null,null,null,null,null);
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                int columnIndex1 = cursor.getColumnIndex("app_code");
                if (columnIndex1 > -1) {
                    result = cursor.getInt(columnIndex1);
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return result;

    }

    public static void setListJson(String oder,String oderlist) {
        DateSqlite dateSqlite = new DateSqlite(ShineApplication.context);
        SQLiteDatabase db = dateSqlite.getWritableDatabase();
        // Deleting by key1 before inserting keeps at most one row per key, so setListJson acts as
        // a put into a key-value table.
        db.delete("max_tools_sqlite", "key1=?", new String[]{oder});
        ContentValues values = new ContentValues();
        values.put("key1", oder);
        values.put("value", oderlist);
        db.insert("max_tools_sqlite",null,values);
        db.close();

    }
    public static String getListJson(String oder) {
        DateSqlite dateSqlite = new DateSqlite(ShineApplication.context);
        SQLiteDatabase  db = dateSqlite.getWritableDatabase();
        // Returns "" when no row exists for the key.
        String result = "";
        Cursor cursor = db.rawQuery("SELECT * FROM max_tools_sqlite WHERE key1 = ?",new String[]{oder});
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                int columnIndex1 = cursor.getColumnIndex("value");
                if (columnIndex1 > -1) {
                    result = cursor.getString(columnIndex1);
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        LogUtil.i("上次数据："+result);
        return result;

    }


    public static List<Map<String,Object>> inquirymsg() {
        List<Map<String,Object>> result = new ArrayList<>();
        DateSqlite dateSqlite = new DateSqlite(ShineApplication.context);
        SQLiteDatabase  db = dateSqlite.getWritableDatabase();
        // Scoped by Cons.userBean.accountName, so Cons.userBean must be set before calling. Rows
        // come back in the query's order as maps of six string fields.
        Cursor cursor = db.query("message",null,"username = ?",new String[]{Cons.userBean.accountName},null,null,null);
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String,Object> msgMap = new HashMap<>();
                int index1  = cursor.getColumnIndex("content");
                int index2  = cursor.getColumnIndex("id");
                int index3  = cursor.getColumnIndex("msgid");
                int index4  = cursor.getColumnIndex("title");
                int index5  = cursor.getColumnIndex("type");
                int index6  = cursor.getColumnIndex("date");
                msgMap.put("content",cursor.getString(index1));
                msgMap.put("id",cursor.getString(index2));
                msgMap.put("msgid",cursor.getString(index3));
                msgMap.put("title",cursor.getString(index4));
                msgMap.put("type",cursor.getString(index5));
                msgMap.put("date",cursor.getString(index6));
                result.add(msgMap);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return result;
    }
}
