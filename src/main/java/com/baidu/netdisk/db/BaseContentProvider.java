/*
 * Routes ContentProvider calls to subclass hooks and decides when observers are told. Single
 * inserts, bulk inserts, updates and deletes call the matching on* method and then its notify
 * hook, unless the calling thread is inside applyBatch. The per-thread flag links the two paths:
 * batch operations call back into these same methods but stay silent.
 */
package com.baidu.netdisk.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Base of the SDK's content providers. The ContentProvider calls go to the subclass's on*
 * methods; changes notify observers afterwards (on*Notify), except inside a batch, which runs in
 * one transaction framed by onBeforeApply / onAfterApply. initProvider sets a provider up once
 * the SDK is initialised (NetdiskProviderProxy.initNetdisklProvider).
 */
public abstract class BaseContentProvider extends ContentProvider implements IOpenable {

    /**
     * True on the thread that is applying a batch.
     */
    protected final ThreadLocal<Boolean> mThreadInTransaction = new ThreadLocal<>();

    public abstract void initProvider();

    @Override
    public abstract BaseSQLiteOpenHelper getOpenHelper();

    public abstract Cursor onQuery(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                   String sortOrder);

    public abstract Uri onInsert(Uri uri, ContentValues values);

    public abstract int onBulkInsert(Uri uri, ContentValues[] values);

    public abstract int onUpdate(Uri uri, ContentValues values, String selection, String[] selectionArgs);

    public abstract int onDelete(Uri uri, String selection, String[] selectionArgs);

    public abstract void onInsertNotify(Uri uri, ContentValues values);

    public abstract void onUpdateNotify(Uri uri, ContentValues values);

    public abstract void onDeleteNotify(Uri uri);

    /**
     * Called before a batch operation on uri runs; may end the batch by throwing.
     */
    public abstract void onBeforeApply(SQLiteDatabase db, Uri uri) throws OperationApplicationException;

    /**
     * Called after a batch operation on uri; false leaves the operation without a yield point.
     */
    public abstract boolean onAfterApply(SQLiteDatabase db, Uri uri);

    /**
     * An unset value, as on threads that never ran a batch, counts as false.
     */
    private boolean inTransaction() {
        Boolean value = mThreadInTransaction.get();
        return value != null && value;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return onQuery(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri result = onInsert(uri, values);
        // Skipped while this thread is in applyBatch; calls from other threads still notify
        // because the flag is per thread.
        if (!inTransaction()) {
            onInsertNotify(uri, values);
        }
        return result;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int count = onBulkInsert(uri, values);
        if (!inTransaction()) {
            // Notifies with null values, not with any of the inserted rows.
            onInsertNotify(uri, null);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = onUpdate(uri, values, selection, selectionArgs);
        if (!inTransaction()) {
            onUpdateNotify(uri, values);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = onDelete(uri, selection, selectionArgs);
        if (!inTransaction()) {
            onDeleteNotify(uri);
        }
        return count;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        BaseSQLiteOpenHelper helper = getOpenHelper();
        // A missing helper or writable database gives null, and then no operation runs.
        SQLiteDatabase db = helper == null ? null : helper.getWritableDatabase();
        if (db == null) {
            // The subclass still gets the first operation's URI with a null database, so it can
            // throw OperationApplicationException; otherwise an empty result array comes back
            // whatever the number of operations.
            if (!operations.isEmpty()) {
                onBeforeApply(null, operations.get(0).getUri());
            }
            return new ContentProviderResult[0];
        }
        // Set before the transaction starts so every insert, update or delete reached through
        // operation.apply skips its notify call.
        mThreadInTransaction.set(true);
        db.beginTransaction();
        try {
            ContentProviderResult[] results = new ContentProviderResult[operations.size()];
            for (int i = 0; i < operations.size(); i++) {
                ContentProviderOperation operation = operations.get(i);
                onBeforeApply(db, operation.getUri());
                // Passing results lets an operation use back-references to earlier results in this
                // batch.
                results[i] = operation.apply(this, results, i);
                // Yields only when the subclass allows it and the operation was built with yield
                // allowed; yieldIfContendedSafely may commit the work so far and reopen the
                // transaction.
                if (onAfterApply(db, operation.getUri()) && operation.isYieldAllowed()) {
                    db.yieldIfContendedSafely();
                }
            }
            // Reached only when no operation threw; without this, endTransaction rolls back.
            // Example: with three operations where the second throws, the first is undone (unless
            // a yield already committed it) and the exception leaves applyBatch.
            if (db.inTransaction()) {
                db.setTransactionSuccessful();
            }
            return results;
        } finally {
            // Runs on success and on failure, so later single calls on this thread notify again.
            mThreadInTransaction.set(false);
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }
    }
}
