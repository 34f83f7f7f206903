/*
 * Keeps one SQLite database behind a shared helper, with a table for the user and one per search
 * history. Every public method reaches the database through db, which builds or swaps the helper,
 * so callers need no setup order. saveUser always writes the row with id 1, and search words are
 * the primary key of their table, so saving a word again replaces its row, time and rowid, which
 * getKeys sorts on.
 */
package com.lannemex.myapplication.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.lannemex.myapplication.bean.SearchKey;
import com.lannemex.myapplication.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app keeps on the device: the logged-in user (as the JSON of UserBean.DataBean, one
 * row) and the two search histories (courses, activities). A word searched again moves to the
 * front; the lists come newest first.
 */
public class DBService {
    private static final String DB_NAME = "lannemex.db";
    private static final int DB_VERSION = 1;
    private static final String USER = "user";
    private static final String COURSE_KEYS = "course_search_key";
    private static final String ACTIVITY_KEYS = "search_key";

    /**
     * Both are read and changed only inside the synchronized db method, so the helper and the
     * context it was built for change together.
     */
    private static Helper sHelper;
    private static Context sContext;

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + USER + " (id INTEGER PRIMARY KEY, json TEXT NOT NULL)");
            db.execSQL("CREATE TABLE " + COURSE_KEYS + " (name TEXT PRIMARY KEY, time TEXT)");
            db.execSQL("CREATE TABLE " + ACTIVITY_KEYS + " (name TEXT PRIMARY KEY, time TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static synchronized SQLiteDatabase db(Context context) {
        // The application context outlives any screen, so holding it statically keeps no activity
        // alive; the passed context is used only when getApplicationContext returns null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A different context closes the old helper and opens a new one on the same file, so the
        // data stays but databases handed out by the old helper are closed.
        if (sHelper == null || sContext != app) {
            if (sHelper != null) {
                sHelper.close();
            }
            sHelper = new Helper(app);
            sContext = app;
        }
        return sHelper.getWritableDatabase();
    }

    /** The saved user, or null when none is saved. */
    public static UserBean.DataBean getUser(Context context) {
        Cursor cursor = db(context).rawQuery("SELECT json FROM " + USER + " WHERE id = ?", new String[]{"1"});
        try {
            // Gson rebuilds the bean from the stored JSON; the finally closes the cursor on both
            // the found and the empty path.
            return cursor.moveToFirst() ? new Gson().fromJson(cursor.getString(0), UserBean.DataBean.class) : null;
        } finally {
            cursor.close();
        }
    }

    /** Replaces the saved user; null deletes it. */
    public static void saveUser(Context context, UserBean.DataBean user) {
        if (user == null) {
            deleteUser(context);
            return;
        }
        ContentValues values = new ContentValues();
        values.put("id", 1);
        values.put("json", new Gson().toJson(user));
        // REPLACE deletes any row with id 1 before inserting, so after two saves the table holds
        // one row, the second user.
        db(context).insertWithOnConflict(USER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void deleteUser(Context context) {
        db(context).delete(USER, null, null);
    }

    public static List<SearchKey> getCourseSearchkeys(Context context) {
        return getKeys(context, COURSE_KEYS);
    }

    public static void saveCourseSearchkey(Context context, SearchKey key) {
        saveKey(context, COURSE_KEYS, key);
    }

    public static void deleteCourseSearchkeys(Context context) {
        db(context).delete(COURSE_KEYS, null, null);
    }

    /** Activity search history. */
    public static List<SearchKey> getsearchkeys(Context context) {
        return getKeys(context, ACTIVITY_KEYS);
    }

    public static void savesearchkey(Context context, SearchKey key) {
        saveKey(context, ACTIVITY_KEYS, key);
    }

    public static void deletesearchkeys(Context context) {
        db(context).delete(ACTIVITY_KEYS, null, null);
    }

    private static List<SearchKey> getKeys(Context context, String table) {
        List<SearchKey> keys = new ArrayList<>();
        // CAST turns the epoch-millisecond text into a number, so 900 sorts below 1000, which text
        // order would reverse. Equal times fall back to rowid, newest row first, and a null time
        // casts to NULL, which sorts last in DESC order.
        Cursor cursor = db(context).rawQuery("SELECT name, time FROM " + table
                + " ORDER BY CAST(time AS INTEGER) DESC, rowid DESC", null);
        try {
            while (cursor.moveToNext()) {
                SearchKey key = new SearchKey();
                key.setName(cursor.getString(0));
                key.setTime(cursor.getString(1));
                keys.add(key);
            }
        } finally {
            cursor.close();
        }
        return keys;
    }

    /** Blank words are not kept. */
    private static void saveKey(Context context, String table, SearchKey key) {
        // The blank check trims, but the name is stored as given, so " java" and "java" become two
        // rows.
        if (key == null || key.getName() == null || key.getName().trim().isEmpty()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("name", key.getName());
        values.put("time", key.getTime());
        // Replacing on the name key moves a repeated word to the front: with java at 1000 and sql
        // at 2000 the list reads sql, java, and saving java at 3000 gives java, sql.
        db(context).insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
