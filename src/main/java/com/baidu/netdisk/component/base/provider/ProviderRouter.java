/*
 * Dispatches each provider operation to the cloud file or upload task sub-provider, both built
 * over the same openable and thread-local transaction flag. The choice is made purely from the URI
 * path, never from the matched code, which is just forwarded with the call; registerUris adds both
 * sub-providers' patterns to the caller's UriMatcher, so codes and routing must stay in step with
 * those patterns.
 */
package com.baidu.netdisk.component.base.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderInfo;
import com.baidu.netdisk.db.IContentProvider;
import com.baidu.netdisk.db.IOpenable;
import com.baidu.netdisk.transfer.storage.db.upload.UploadTaskProviderInfo;

import java.util.List;

public class ProviderRouter {
    private final IContentProvider uploadTaskProvider;
    private final CloudFileProviderInfo cloudFileProvider;

    public ProviderRouter(IOpenable openHelper, ThreadLocal<Boolean> localTransaction) {
        uploadTaskProvider = new UploadTaskProviderInfo(openHelper, localTransaction);
        cloudFileProvider = new CloudFileProviderInfo(openHelper, localTransaction);
    }

    public void registerUris(String authority, UriMatcher uriMatcher) {
        UploadTaskProviderInfo.match(uriMatcher, authority);
        CloudFileProviderInfo.buildUriMatch(authority, uriMatcher);
    }

    public Cursor query2(int code, ContentResolver resolver,
                         SQLiteDatabase db, Uri uri, String[] projection, String selection,
                         String[] selectionArgs, String sortOrder) {
        return selectProvider(uri).query(code, resolver, db, uri, projection, selection,
                selectionArgs, sortOrder);
    }

    public Uri insert2(int code, ContentResolver resolver,
                       SQLiteDatabase db, Uri uri, ContentValues values) {
        return selectProvider(uri).insert(code, resolver, db, uri, values);
    }

    public int bulkInsert2(int code, ContentResolver resolver,
                           SQLiteDatabase db, Uri uri, ContentValues[] values) {
        return selectProvider(uri).bulkInsert(code, resolver, db, uri, values);
    }

    public int update2(int code, ContentResolver resolver,
                       SQLiteDatabase db, Uri uri, ContentValues values, String selection,
                       String[] selectionArgs) {
        return selectProvider(uri).update(code, resolver, db, uri, values, selection,
                selectionArgs);
    }

    public int delete2(int code, ContentResolver resolver,
                       SQLiteDatabase db, Uri uri, String selection, String[] selectionArgs) {
        return selectProvider(uri).delete(code, resolver, db, uri, selection, selectionArgs);
    }

    public void notifyInsert(int code, ContentResolver resolver,
                             Uri uri, ContentValues values) {
        // Notifications route the same way as data calls, so an unroutable URI throws here too.
        selectProvider(uri).onInsertNotify(code, resolver, uri, values);
    }

    public void notifyUpdate(int code, ContentResolver resolver,
                             Uri uri, ContentValues values) {
        selectProvider(uri).onUpdateNotify(code, resolver, uri, values);
    }

    public void notifyDelete(int code, ContentResolver resolver,
                             Uri uri) {
        selectProvider(uri).onDeleteNotify(code, resolver, uri);
    }

    /**
     * First segment cloudfiles wins, then second segment uploadtasks: cloudfiles/uploadtasks goes
     * to cloud files, x/uploadtasks to upload tasks, and databases throws
     * UnsupportedOperationException.
     */
    private IContentProvider selectProvider(Uri uri) {
        String firstPath = getFirstPathSegment(uri);
        String secondPath = getSecondPathSegment(uri);

        if ("cloudfiles".equals(firstPath)) {
            return cloudFileProvider;
        } else if ("uploadtasks".equals(secondPath)) {
            return uploadTaskProvider;
        }
        else {
            throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    private String getFirstPathSegment(Uri uri) {
        // Needs at least one path segment; an empty path makes get(0) throw
        // IndexOutOfBoundsException before the unknown-URI check.
        List<String> pathSegments = uri.getPathSegments();
        String firstPath = pathSegments.get(0);
        return firstPath;
    }

    private String getSecondPathSegment(Uri uri) {
        List<String> pathSegments = uri.getPathSegments();
        // Fewer than two segments gives null, and the literal's equals then returns false, falling
        // through to the error.
        if (pathSegments.size() > 1) {
            String secondPath = pathSegments.get(1);
            return secondPath;
        }
        return null;
    }

    public void close() {
        // Only the cloud file sub-provider is closed; FileSystemProvider calls this before closing
        // its open helper.
        cloudFileProvider.close();
    }
}
