/*
 * An in-memory ContentProvider registered under the media authority, backing the app's media
 * queries in tests. Rows are kept in a static map keyed by the URI's path, so they are shared by
 * every instance and every test until install clears them. insert copies the values into the table
 * for that path. query copies the table, filters and sorts the copy, then returns a MatrixCursor
 * holding only the requested columns. getType, delete and update change nothing.
 */
package com.galnovo.main.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The device's media library (authority "media") as far as the app's scans read it: rows inserted per table, queried
 *  with a projection, an optional mime_type filter (selection arguments) and an order by date_added. */
public class DeviceMediaStore extends ContentProvider {
    /**
     * The map is static, so rows outlive provider instances. URIs with the same path share one
     * table whatever their query part.
     */
    private static final Map<String, List<ContentValues>> TABLES = new HashMap<>();

    /** An empty library, registered in place of the device's. */
    static void install() {
        TABLES.clear();
        // Registers a new instance under MediaStore.AUTHORITY, so resolver calls for that
        // authority arrive here.
        org.robolectric.Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> rows = TABLES.computeIfAbsent(uri.getPath(), k -> new ArrayList<>());
        // The values are copied on insert. The returned URI ends in the new row count, so a
        // table's first row gets /1 and its second /2.
        rows.add(new ContentValues(values));
        return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Working on a copy leaves the stored table unchanged by filtering and sorting; a table
        // never inserted into yields an empty cursor.
        List<ContentValues> rows = new ArrayList<>(TABLES.getOrDefault(uri.getPath(), new ArrayList<>()));
        // Any selection that mentions the mime_type column only keeps rows whose mime type equals
        // one of the selection arguments, whatever else the selection says. For example, arguments
        // image/jpeg and image/png keep rows of either type.
        if (selection != null && selection.contains(MediaStore.MediaColumns.MIME_TYPE) && selectionArgs != null) {
            rows.removeIf(r -> !Arrays.asList(selectionArgs).contains(r.getAsString(MediaStore.MediaColumns.MIME_TYPE)));
        }
        if (sortOrder != null && sortOrder.startsWith(MediaStore.MediaColumns.DATE_ADDED)) {
            Comparator<ContentValues> byDate = Comparator.comparingLong(r -> r.getAsLong(MediaStore.MediaColumns.DATE_ADDED));
            // Ascending unless the order ends in DESC, so "date_added DESC" puts the newest row
            // first.
            rows.sort(sortOrder.endsWith("DESC") ? byDate.reversed() : byDate);
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues r : rows) {
            Object[] line = new Object[projection.length];
            // A requested column a row lacks is returned as null.
            for (int i = 0; i < projection.length; i++) line[i] = r.get(projection[i]);
            cursor.addRow(line);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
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
