/*
 * Keeps one SQLite helper for the process over the keyword.db file, whose single table holds
 * search keyword titles. Callers get the shared instance through getIntance, which builds it
 * lazily on the application context. They then clear the table with deleteAll or append a batch of
 * titles with inserInfo, and onCreate builds the table at database version 1.
 */
package com.sollevik.gsdxbyy.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/** 搜索关键字表 */
public class DatabaseAdapter extends SQLiteOpenHelper {
    public static final String TABLE = "keyword";
    /**
     * The shared helper, set once inside getIntance under the class lock and then returned on
     * every later call.
     */
    private static DatabaseAdapter instance;

    private DatabaseAdapter(Context context) {
        super(context, "keyword.db", null, 1);
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot each build a helper; the
     * application context is stored instead of the caller's, so an activity passed in is not held
     * by the static field.
     */
    public static synchronized DatabaseAdapter getIntance(Context context) {
        if (instance == null) {
            instance = new DatabaseAdapter(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id autoincrements and title has no unique constraint, so inserting the same title twice
        // gives two rows.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void deleteAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    /**
     * Inserts one row per list entry, in list order, each through its own insert call with no
     * surrounding transaction; an empty list inserts nothing, and a null list throws when the loop
     * starts.
     */
    public void inserInfo(ArrayList<String> titles) {
        SQLiteDatabase db = getWritableDatabase();
        for (String title : titles) {
            ContentValues values = new ContentValues();
            values.put("title", title);
            db.insert(TABLE, null, values);
        }
    }
}
