package com.baidu.netdisk.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * One group of tables behind the SDK's content provider: it registers its URIs, runs the
 * queries and changes for them (match is the UriMatcher code) and tells observers of changes.
 */
public interface IContentProvider extends IOpenable {

    void onBuildUriMatch(String authority, UriMatcher uriMatcher);

    boolean isNeedNotifyUI(int match);

    Cursor query(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, String[] projection,
                 String selection, String[] selectionArgs, String sortOrder);

    Uri insert(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, ContentValues values);

    int bulkInsert(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, ContentValues[] values);

    int update(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, ContentValues values,
               String selection, String[] selectionArgs);

    int delete(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, String selection,
               String[] selectionArgs);

    void onInsertNotify(int match, ContentResolver resolver, Uri uri, ContentValues values);

    void onUpdateNotify(int match, ContentResolver resolver, Uri uri, ContentValues values);

    void onDeleteNotify(int match, ContentResolver resolver, Uri uri);
}
