/*
 * A ContentProvider that keeps inserted media rows in memory and backs each row with a file in the
 * app's cache folder, so a test can register it under MediaStore.AUTHORITY and then inspect what
 * the app saved. insert gives each row an id, update merges values into that row, openFile opens
 * the file for that id, and delete drops the row. query and getType return null.
 */
package com.selvanix.yzl.me;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the system's media store (the gallery, a part of Android that Robolectric does not
 * have): the rows an app inserts, and each row's file in the app's cache folder.
 */
public final class GalleryStandIn extends ContentProvider {

    /**
     * Keyed by row id, and public so that a test can read the saved ContentValues directly.
     */
    public final Map<Long, ContentValues> rows = new LinkedHashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    public File file(long id) {
        return new File(getContext().getCacheDir(), "gallery-" + id);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The first insert gets id 1 and the second gets id 2.
        long id = rows.size() + 1;
        // Stores a copy, so later changes the caller makes to its values do not reach the stored
        // row.
        rows.put(id, new ContentValues(values));
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = rows.get(ContentUris.parseId(uri));
        if (row == null) {
            return 0;
        }
        row.putAll(values);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return rows.remove(ContentUris.parseId(uri)) == null ? 0 : 1;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        long id = ContentUris.parseId(uri);
        // Refuses an id that was never inserted or has been deleted, even if a cache file for it
        // exists.
        if (!rows.containsKey(id)) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file(id), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
