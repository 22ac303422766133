/*
 * Routes content-provider URIs to the upload tables and views, runs queries and edits on them, and
 * sends change notifications. match() registers each path under a code. query() and the edit
 * methods turn a code into a SelectionBuilder for a table or view, then run it. After an insert,
 * update or delete, the matching notify hook signals the URI and the list URIs tied to the new
 * state. No notification is sent while the calling thread is marked as inside a transaction.
 * Static helpers reach the database through the most recently constructed instance.
 */
package com.baidu.netdisk.transfer.storage.db.upload;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.db.BaseSQLiteOpenHelper;
import com.baidu.netdisk.db.IContentProvider;
import com.baidu.netdisk.db.IOpenable;
import com.baidu.netdisk.db.SelectionBuilder;
import com.baidu.netdisk.kernel.architecture.debug.NetDiskLog;
import com.baidu.netdisk.transfer.storage.db.TransferContract;

public class UploadTaskProviderInfo implements IContentProvider {

    private static final String TAG = "UploadTaskProviderInfo";

    /** uri path UploadTask */
    public static final String PATH_UPLOAD_TASK = "uploadtasks";

    // /////////////////////////////////////////////////////////////////////////
    // URI 匹配使用的Int常量
    // /////////////////////////////////////////////////////////////////////////
    /** 匹配码 **/
    private static final int MATCH_CODE = UploadTaskProviderInfo.class.hashCode();
    /** 转存中和传输中的文件 */
    private static final int PROCESSING = MATCH_CODE + 1;
    /** 转存中和传输中的文件列 */
    private static final int PROCESSING_TASK = PROCESSING + 1;
    /** 已完成的任务 */
    private static final int FINISHED = PROCESSING_TASK + 1;
    /** 已完成的任务行 */
    private static final int FINISHED_TASK = FINISHED + 1;
    /** 失败的任务 */
    private static final int FAILED = FINISHED_TASK + 1;
    /** 失败的任务的行 */
    private static final int FAILED_TASK = FAILED + 1;
    /** 所有的文件 */
    private static final int TASKS = FAILED_TASK + 1;
    /** 一行文件 */
    private static final int TASK = TASKS + 1;
    /** 上传中排序使用 */
    private static final int SCHEDULER = TASK + 1;
    /** 上传中排序使用 */
    private static final int SCHEDULER_TASK = SCHEDULER + 1;
    /** 相册自动备份任务，使用独立的表 */
    private static final int ALBUM_BACKUP_TASKS = SCHEDULER_TASK + 1;
    /** 被删除的任务列表 */
    private static final int DELETED_TASK = ALBUM_BACKUP_TASKS + 1;

    private final IOpenable mOpenable;
    /**
     * A per-thread flag, shared with the caller, that notify() reads to hold back notifications
     * during a batch.
     */
    private final ThreadLocal<Boolean> mThreadInTransaction;
    /**
     * Each constructor call overwrites this. An instance must exist before any of the static
     * transaction helpers or getSyncObject are called.
     */
    private static IOpenable sInstance;

    public UploadTaskProviderInfo(IOpenable openable, ThreadLocal<Boolean> transaction) {
        NetDiskLog.d(TAG, "【Upload-SDK】 UploadTaskProviderInfo this " + this);
        this.mOpenable = openable;
        this.mThreadInTransaction = transaction;
        sInstance = this;
    }

    /**
     * With WAL enabled, a non-exclusive transaction lets readers continue while this thread
     * writes; otherwise a normal exclusive transaction starts. Any failure to open the database is
     * swallowed, so the call then does nothing.
     */
    @TargetApi(11)
    public static void beginTransaction() {
        BaseSQLiteOpenHelper helper = sInstance.getOpenHelper();
        if (helper == null) {
            return;
        }

        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            if (db != null) {
                if (helper.enabledWAL(db)) {
                    db.beginTransactionNonExclusive();
                } else {
                    db.beginTransaction();
                }
            }
        } catch (Exception e) {
            // 这里拿不到数据库的时候catch掉。
        }
    }

    public static void endTransactionSuccessful() {
        SQLiteOpenHelper helper = sInstance.getOpenHelper();
        if (helper == null) {
            return;
        }
        // setTransactionSuccessful must come before endTransaction, or the work would be rolled
        // back instead of committed.
        try {
            helper.getWritableDatabase().setTransactionSuccessful();
            helper.getWritableDatabase().endTransaction();
        } catch (Exception e) {
            // 这里拿不到数据库的时候catch掉。
        }
    }

    /**
     * Returns false when there is no helper or the database cannot be opened, as well as when no
     * transaction is active.
     */
    public static boolean inTransaction() {
        SQLiteOpenHelper helper = sInstance.getOpenHelper();
        if (helper == null) {
            return false;
        }
        try {
            return helper.getWritableDatabase().inTransaction();
        } catch (Exception e) {
            // 这里拿不到数据库的时候catch掉。
        }
        return false;
    }

    public static Object getSyncObject() {
        NetDiskLog.d(TAG, "【Upload-SDK】 getSyncObject sInstance " + sInstance);
        // Callers synchronise on the IOpenable passed to the latest instance.
        return ((UploadTaskProviderInfo) sInstance).mOpenable;
    }

    @Override
    public boolean isNeedNotifyUI(int match) {
        return true;
    }

    @Override
    public void onInsertNotify(int match, ContentResolver resolver, Uri uri, ContentValues values) {
        // A missing or empty is_notify means notify. Otherwise only "true", in any letter case,
        // notifies; "false" or any other text stays silent.
        String isNotifyStr = uri.getQueryParameter("is_notify");
        // 未带参数时默认通知
        boolean isNotify = TextUtils.isEmpty(isNotifyStr) ? true : Boolean.parseBoolean(isNotifyStr);
        if (!isNotify) {
            return;
        }
        if (!notify(match, resolver, uri)) {
            return;
        }
        // Inserting a row with state 100 through the processing or finished URI also refreshes the
        // scheduler list.
        if ((PROCESSING == match
                || FINISHED == match) && (values.containsKey("state")
                && 100 == values.getAsInteger("state"))) {
            resolver.notifyChange(
                    TransferContract.UploadTasks.SCHEDULER_CONTENT_URI, null, false);
        }
    }

    @Override
    public void onUpdateNotify(int match, ContentResolver resolver, Uri uri, ContentValues values) {
        if (!notify(match, resolver, uri)) {
            return;
        }
        // Only updates that set state trigger list notifications. A known state refreshes its list
        // and then the scheduler list, and state 105 refreshes only the scheduler list. Any other
        // state returns before the scheduler notice, so it gets just the plain URI notice sent by
        // notify().
        if (values.containsKey("state")) {
            int state = values.getAsInteger("state");
            switch (state) {
                case 100:
                    resolver.notifyChange(
                            TransferContract.UploadTasks.FAILED_CONTENT_URI, null, false);
                    break;
                case 104:
                    resolver.notifyChange(
                            TransferContract.UploadTasks.PROCESSING_CONTENT_URI, null, false);
                    break;
                case 105:
                    // 只通知排序列表
                    break;
                case 110:
                    resolver.notifyChange(
                            TransferContract.UploadTasks.FINISHED_CONTENT_URI, null, false);
                    break;
                case 106:
                    resolver.notifyChange(
                            TransferContract.UploadTasks.FAILED_CONTENT_URI, null, false);
                    break;
                default:
                    return;
            }
            resolver.notifyChange(
                    TransferContract.UploadTasks.SCHEDULER_CONTENT_URI, null, false);
        }
    }

    /**
     * 是否需要通知UI,事务中不通知
     * @param match match_code
     * @param resolver ContentResolver
     * @param uri notify Uri
     */
    private boolean notify(int match, ContentResolver resolver, Uri uri) {
        // Returns true only when it actually notified, which lets callers skip their extra notices
        // during a transaction.
        if (!mThreadInTransaction.get() && isNeedNotifyUI(match)) {
            resolver.notifyChange(uri, null, false);
            return true;
        }
        return false;
    }

    @Override
    public void onBuildUriMatch(String authority, UriMatcher matcher) {
        match(matcher, authority);
    }

    @Override
    public BaseSQLiteOpenHelper getOpenHelper() {
        return mOpenable.getOpenHelper();
    }

    /**
     * match Uri
     *
     * @param matcher {@link UriMatcher}
     * @param authority ContentProvider authority
     */
    public static void match(UriMatcher matcher, String authority) {
        // The /# forms match a numeric row id, which the select builders read with
        // ContentUris.parseId.
        matcher.addURI(
                authority, "transfer/uploadtasks" + "/"
                        + "processing", PROCESSING);
        matcher.addURI(
                authority, "transfer/uploadtasks" + "/"
                        + "processing" + "/#",
                PROCESSING_TASK);
        matcher.addURI(
                authority, "transfer/uploadtasks" + "/"
                        + "scheduler", SCHEDULER);
        matcher.addURI(
                authority, "transfer/uploadtasks" + "/"
                        + "scheduler" + "/#",
                SCHEDULER_TASK);
        matcher.addURI(
                authority, "transfer/uploadtasks" + "/"
                        + "finished", FINISHED);
        matcher.addURI(
                authority, "transfer/uploadtasks" + "/"
                        + "finished" + "/#",
                FINISHED_TASK);
        matcher.addURI(authority, "transfer/uploadtasks" + "/"
                + "failed", FAILED);
        matcher.addURI(authority, "transfer/uploadtasks" + "/"
                + "failed" + "/#", FAILED_TASK);
        matcher.addURI(authority, "transfer/uploadtasks", TASKS);
        matcher.addURI(authority, "transfer/uploadtasks" + "/#", TASK);
        matcher.addURI(authority, "transfer/uploadtasks" + "/"
                + "album", ALBUM_BACKUP_TASKS);
        //用来操作被删除任务的虚拟表
        matcher.addURI(authority, "transfer/uploadtasks" + "/"
                + "deleted", DELETED_TASK);
    }

    @Override
    public Cursor query(int match, ContentResolver contentResolver, SQLiteDatabase database, Uri uri,
                        String[] projection, String selection, String[] selectionArgs, String
                                sortOrder) {
        SelectionBuilder builder = buildQuerySelection(uri, match);
        NetDiskLog.d(TAG, "builder=" + builder +" uri=" + uri+" match="+match);
        if (builder == null) {
            return null;
        }
        // The caller's selection is added to any _id filter the builder already holds.
        Cursor cursor = builder.where(selection, selectionArgs).query(database, projection, sortOrder);
        NetDiskLog.d(TAG, "cursor=" + cursor);
        if (cursor != null) {
            // Watching the request URI lets notifyChange on that URI, as sent by the edit methods,
            // refresh this cursor.
            cursor.setNotificationUri(contentResolver, uri);
        }
        return cursor;
    }

    @Override
    public Uri insert(int match, ContentResolver resolver, SQLiteDatabase database, Uri uri, ContentValues contentValues) {
        if (database == null) {
            // With no database, the returned URI ends in -1 and nothing is written or notified.
            return ContentUris.withAppendedId(uri, -1);
        }

        long id = 0;
        // Only the processing and finished URIs insert into the task table, and the albums URI
        // inserts into the album table. Any other match returns null.
        if (PROCESSING == match || FINISHED == match) {
            try {
                // If a disk I/O error is caught, id stays 0; the notice still goes out and the
                // returned URI ends in 0.
                id = database.insert(Tables.TASKS, null, contentValues);
            } catch (SQLiteDiskIOException e) {
                NetDiskLog.e(TAG, "insert match" + match, e);
            }
            onInsertNotify(match, resolver, uri, contentValues);

            return ContentUris.withAppendedId(uri, id);
        } else if (ALBUM_BACKUP_TASKS == match) {
            try {
                // A duplicate local_url is ignored rather than replacing the existing row.
                id = database.insertWithOnConflict(Tables.ALBUM, null, contentValues, 4); // SQLiteDatabase.CONFLICT_IGNORE
            } catch (SQLiteDiskIOException e) {
                NetDiskLog.e(TAG, "insert match" + match, e);
            }
            onInsertNotify(match, resolver, uri, contentValues);

            return ContentUris.withAppendedId(uri, id);
        }
        return null;
    }

    @Override
    public int bulkInsert(int match, ContentResolver resolver, SQLiteDatabase database, Uri uri, ContentValues[] contentValues) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(int match, ContentResolver contentResolver, SQLiteDatabase database, Uri uri, ContentValues contentValues,
                      String selection, String[] selectionArgs) {
        // The views are never written; every edit goes to the task table or the deleted-task
        // table. An unmapped match or a missing database returns -1.
        final SelectionBuilder builder = buildEditSelection(match, uri);
        if (builder == null || database == null) {
            return -1;
        }
        int retVal = builder.where(selection, selectionArgs).update(database, contentValues);
        onUpdateNotify(match, contentResolver, uri, contentValues);
        return retVal;
    }

    @Override
    public int delete(int match, ContentResolver resolver, SQLiteDatabase database, Uri uri, String selection, String[] selectionArgs) {
        NetDiskLog.d(TAG, "delete uri=" + uri + " match=" + match + " database= " + database + " selection= " + selection + " selectionArgs=" + selectionArgs);
        SelectionBuilder builder = buildEditSelection(match, uri);
        if (builder == null || database == null) {
            NetDiskLog.d(TAG, "delete builder=" + builder);
            return -1;
        }
        int retVal = builder.where(selection, selectionArgs).delete(database);
        NetDiskLog.d(TAG, "delete retVal=" + retVal);
        // The trigger has already copied each deleted row, so the same selection is reapplied to
        // the deleted-task table to flag the file for removal. For example, with "_id=?" and "7",
        // row 7 is removed from the tasks and its copy gets is_delete_file=1. This only works
        // while the selection names columns that both tables have, such as _id and local_url.
        if (TASKS == match && retVal > 0) {
            if (TransferContract.Tasks.getDeleteFile(uri)) {
                // 如果删除本地文件
                ContentValues cv = new ContentValues(1);
                cv.put("is_delete_file", 1);
                new SelectionBuilder()
                        .table(Tables.DELETED_TASKS)
                        .where(selection, selectionArgs)
                        .update(database, cv);
            }
        }
        onDeleteNotify(match, resolver, uri);
        return retVal;
    }

    @Override
    public void onDeleteNotify(int match, ContentResolver resolver, Uri uri) {
        notify(match, resolver, uri);
    }

    /**
     * Reads on the processing, finished and failed lists go to their views. Single-row forms of
     * those lists (processing, finished and failed with an id) have no read mapping here, so query
     * returns null for them.
     */
    private SelectionBuilder buildQuerySelection(Uri uri, int match) {
        SelectionBuilder builder = new SelectionBuilder();
        if (PROCESSING == match) {
            return builder.table("v_uploadload_processing_tasks");
        } else if (SCHEDULER == match) {
            return builder.table(Tables.TASKS);
        } else if (SCHEDULER_TASK == match || TASK == match) {
            return builder.table(Tables.TASKS).where("_id" + "=?", String.valueOf(ContentUris.parseId(uri)));
        } else if (FINISHED == match) {
            return builder.table("v_upload_finished_tasks");
        } else if (FAILED == match) {
            return builder.table("v_upload_failed_tasks");
        } else if (TASKS == match) {
            return builder.table(Tables.TASKS);
        } else if (ALBUM_BACKUP_TASKS == match) {
            return builder.table(Tables.ALBUM);
        } else if (DELETED_TASK == match) {
            return builder.table(Tables.DELETED_TASKS);
        }

        return null;
    }

    /**
     * Every list URI, with or without an id, edits the task table, and an id narrows the edit to
     * that row. The albums URI has no edit mapping, so update and delete return -1 for it.
     */
    private SelectionBuilder buildEditSelection(int match, Uri uri) {
        SelectionBuilder builder = new SelectionBuilder();

        if (PROCESSING_TASK == match || FINISHED_TASK == match || FAILED_TASK == match || SCHEDULER_TASK == match || TASK == match) {
            return builder.table(Tables.TASKS).where("_id" + "=?", String.valueOf(ContentUris.parseId(uri)));
        } else if (PROCESSING == match || FINISHED == match || FAILED == match || TASKS == match || SCHEDULER == match) {
            return builder.table(Tables.TASKS);
        } else if (DELETED_TASK == match) {
            return builder.table(Tables.DELETED_TASKS);
        }
        return null;
    }
}
