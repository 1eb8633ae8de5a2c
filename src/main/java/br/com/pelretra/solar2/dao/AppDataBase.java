/*
 * Declares the app's Room database as an abstract class whose five abstract methods hand out the
 * DAOs, with Room supplying their implementation. MIGRATION_1_2 upgrades schema version 1 to 2 by
 * adding four TEXT columns to the FilePathBean table.
 */
package br.com.pelretra.solar2.dao;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import br.com.pelretra.solar2.dao.daointeface.LoginHistoryDao;
import br.com.pelretra.solar2.dao.daointeface.NoticeExtraDao;
import br.com.pelretra.solar2.dao.daointeface.ShineDeviceDao;
import br.com.pelretra.solar2.dao.daointeface.UrlDao;
import br.com.pelretra.solar2.dao.daointeface.UserDao;

public abstract class AppDataBase extends RoomDatabase {
    public abstract LoginHistoryDao loginHistoryDao();

    public abstract ShineDeviceDao shineDeviceDao();

    public abstract UrlDao urlDao();

    public abstract UserDao userDao();

    public abstract NoticeExtraDao noticeExtraDao();

    //更新数据库 MIGRATION_1_2
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            // ADD COLUMN with no default fills existing rows with NULL. Each column name and type
            // must match the entity's field, or Room rejects the migrated schema when it validates
            // it on open.
            database.execSQL("ALTER TABLE FilePathBean ADD COLUMN wiLanX21_version TEXT");
            database.execSQL("ALTER TABLE FilePathBean ADD COLUMN wiLanx21_1 TEXT");
            database.execSQL("ALTER TABLE FilePathBean ADD COLUMN wiLanx21_2 TEXT");
            database.execSQL("ALTER TABLE FilePathBean ADD COLUMN wiLanx21DiffPath TEXT");
        }
    };

}
