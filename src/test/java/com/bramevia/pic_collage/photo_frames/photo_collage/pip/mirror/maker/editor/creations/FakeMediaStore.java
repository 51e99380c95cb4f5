/*
 * In-memory content provider that stands in for MediaStore in tests. It keeps a single images
 * table with MediaStore column names. Inserts return item URIs, queries pass projection, selection
 * and sort order straight to SQLite, and deletes remove one row by the id at the end of the URI.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.creations;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/** The "media" authority for tests: one images table with the MediaStore columns Creations and the pickers read. */
public class FakeMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // With a null path the database lives in memory only, for the lifetime of this provider
        // instance.
        db = SQLiteDatabase.create(null);
        // The column names match the MediaStore constants the tests write, such as DATA as _data
        // and DATE_TAKEN as datetaken.
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, _data TEXT, bucket_id TEXT,"
                + " bucket_display_name TEXT, datetaken INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The URI is ignored, so every query reads the same table whatever collection it names.
        return db.query("images", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, and that id is appended
        // to the collection URI.
        return ContentUris.withAppendedId(uri, db.insert("images", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Selection and args are ignored; only the URI's last path segment is used as the _id, so
        // a URI without an id segment matches no row and returns 0.
        return db.delete("images", "_id=?", new String[]{uri.getLastPathSegment()});
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Updates change nothing and report zero rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports the same MIME type.
        return "image/jpeg";
    }
}
