/*
 * Lazily builds one Room database on the application context and hands the same object back until
 * that context changes.
 */
package br.com.pelretra.solar2.dao;

import android.content.Context;

import androidx.room.Room;

/**
 * The one Room database of the app.
 */
public class RoomDaoUtils {
    private static AppDataBase instance;
    private static Context owner;

    public static synchronized AppDataBase getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Comparing application contexts, not the caller's own, lets every Activity or Service
        // share one instance.
        if (instance == null || owner != app) {
            instance = Room.databaseBuilder(app, AppDataBase.class, "solar2_room.db")
                    .addMigrations(AppDataBase.MIGRATION_1_2)
                    .build();
            owner = app;
        }
        return instance;
    }
}
