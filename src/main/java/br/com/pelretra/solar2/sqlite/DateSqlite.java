/*
 * SQLiteOpenHelper creates the database file on first open and runs onCreate then. Every column is
 * TEXT except service.app_code, and no table declares a key, so duplicate rows are accepted.
 */
package br.com.pelretra.solar2.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own SQLite tables that SqliteUtil reads and writes.
 */
public class DateSqlite extends SQLiteOpenHelper {
    private static final String NAME = "solar2.db";
    /**
     * Raising this makes the helper call onUpgrade on installs that already have the file.
     */
    private static final int VERSION = 1;

    public DateSqlite(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS islogin (falg TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS plant (plant TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS login (name TEXT, pwd TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS message (id TEXT, msgid TEXT, username TEXT, content TEXT, type TEXT, date TEXT, title TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS times (time TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS ids (plant TEXT, deviceAilas TEXT, deviceType TEXT, deviceSn TEXT, energy TEXT, deviceStatus TEXT, datalogSn TEXT, id TEXT, userId TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS service (service TEXT, app_code INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS max_tools_sqlite (key1 TEXT, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Because each statement uses IF NOT EXISTS, an upgrade only adds missing tables; existing
        // tables keep their columns and rows.
        onCreate(db);
    }
}
