/*
 * Serves the MediaStore authority from an in-memory SQLite table whose columns carry MediaStore's
 * audio column names, so the app's queries run against it unchanged. register() attaches a new
 * instance through Robolectric, which calls onCreate to build the empty table. add() inserts rows
 * and returns this for chaining. Only query reads data; insert, update, delete and getType change
 * nothing and return null or 0.
 */
package com.lw.fancylauncher;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/**
 * The device's MediaStore audio table for tests: songs are put in with add(), and queries are
 * answered by SQLite with the caller's projection and sort order.
 */
public class MusicProvider extends ContentProvider {
    private SQLiteDatabase db;

    public static MusicProvider register() {
        return Robolectric.setupContentProvider(MusicProvider.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // A null path makes an in-memory database, so each provider starts empty and keeps nothing
        // after the test.
        db = SQLiteDatabase.create(null);
        // add() leaves _id out, so SQLite numbers the rows 1, 2, 3 in insertion order.
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, duration TEXT, _data TEXT, album TEXT, album_id INTEGER)");
        return true;
    }

    public MusicProvider add(String title, String artist, String path) {
        ContentValues song = new ContentValues();
        song.put("title", title);
        song.put("artist", artist);
        // Every song lasts 200000 ms, the same 200 s duration that the music tests give
        // ShadowMediaPlayer for each path.
        song.put("duration", "200000");
        song.put("_data", path);
        song.put("album", "Album");
        song.put("album_id", 1);
        db.insert("audio", null, song);
        return this;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The uri is ignored, so every uri under the authority reads the same table; a null
        // projection returns all columns and a null sort order returns insertion order.
        return db.query("audio", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
