/*
 * Creates the upload-task SQLite schema and picks the upgrade step for each schema version. On
 * creation it builds the task table, a table of deleted tasks and an album-backup table. It then
 * adds three views that filter the task table by state, and a trigger that copies every deleted
 * task row into the deleted-task table. The order matters, because the views and the trigger refer
 * to tables that must already exist.
 */
package com.baidu.netdisk.transfer.storage.db.upload;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.IDatabaseOpenable;
import com.baidu.netdisk.db.UpgradeStep;
import com.baidu.netdisk.kernel.architecture.debug.NetDiskLog;
import com.baidu.netdisk.transfer.storage.db.TransferSqlFunctions;

/**
 * 上传任务数据库
 */
public class UploadTaskDatabaseInfo implements IDatabaseOpenable {

    private static final String TAG = "UploadTaskDatabaseInfo";

    private Context mContext;
    /**
     * Supplies the SQL that sets the default millisecond time of the date columns.
     */
    private TransferSqlFunctions mSQLFunction;

    public UploadTaskDatabaseInfo(Context ctx) {
        this.mContext = ctx;
        mSQLFunction = new TransferSqlFunctions();
    }

    /*
     * 数据库创建.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables first, then views, then triggers: each later step names objects the earlier step
        // created.
        createTables(db);
        createViews(db);
        createTriggers(db);
    }

    @Override
    public UpgradeStep upgrade(int version) {
        // Each listed schema version gets its own step object; every other version returns null. A
        // new schema version needs a case here.
        UpgradeStep step;
        switch (version) {
            case 16:
                step = new Version16(mContext);
                break;
            case 18:
                step = new Version18();
                break;
            case 23:
                step = new Version23();
                break;
            case 26:
                step = new Version7117();
                break;
            case 27:
                step = new Version7120();
                break;
            case 44:
                step = new Version9110();
                break;
            default:
                step = null;
                break;
        }
        return step;
    }

    /**
     * 创建表
     *
     * @param db 数据库对象
     */
    private void createTables(SQLiteDatabase db) {
        // The date column defaults to the insert time in milliseconds, computed by SQLite, so
        // callers may omit it.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + Tables.TASKS + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "type INTEGER NOT NULL,"
                + "local_url TEXT NOT NULL,"
                + "remote_url TEXT NOT NULL,"
                + "size INTEGER,"
                + "state INTEGER NOT NULL,"
                + "offset_size INTEGER NOT NULL DEFAULT 0,"
                + "date  BIGINT NOT NULL DEFAULT " + mSQLFunction.getCurrentMillisecondsTimestamp() + ","
                + "extra_info_num INTEGER NOT NULL DEFAULT 0,"
                + "priority INTEGER NOT NULL DEFAULT 0,"
                + "is_visible BOOLEAN NOT NULL DEFAULT 1,"
                + "transmitter_type TEXT NOT NULL DEFAULT "
                + "upload,"
                + "need_override INTEGER,"
                + "quality INTEGER,"
                + "upload_id TEXT,"
                + "fs_id TEXT,"
                + "is_dir INTEGER,"
                + "category INTEGER,"
                + "rate BIGINT NOT NULL DEFAULT 0"
                + ")");

        // 保存被删除任务的表
        db.execSQL("CREATE TABLE IF NOT EXISTS " + Tables.DELETED_TASKS + "("
                + "_id INTEGER PRIMARY KEY,"
                + "local_url TEXT NOT NULL,"
                + "is_delete_file BOOLEAN NOT NULL DEFAULT 0"
                + ")");
        // Failures of this kind are logged and skipped, so that the views and trigger are still
        // created.
        try {
            // UNIQUE(local_url) lets the provider's ignore-on-conflict insert drop a second backup
            // row for the same local file.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + Tables.ALBUM + "("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "local_url TEXT NOT NULL,"
                    + "remote_url TEXT NOT NULL,"
                    + "size INTEGER,"
                    + "date  BIGINT NOT NULL DEFAULT " + mSQLFunction.getCurrentMillisecondsTimestamp() + ", UNIQUE(" + "local_url" + ")"
                    + ")");
        } catch (IllegalStateException e) {
            NetDiskLog.e(TAG, "ignore", e);
        }
    }

    private void createViews(SQLiteDatabase db) {
        String sql;
        //创建传输中文件的视图
        db.execSQL("CREATE VIEW IF NOT EXISTS " + "v_uploadload_processing_tasks" + " AS SELECT "
                + "_id,"
                + "state,"
                + "offset_size,"
                + "size,"
                + "priority,"
                + "date,"
                + "need_override,"
                + "local_url,"
                + "rate,"
                + "quality,"
                + "upload_id,"
                + "fs_id,"
                + "is_dir,"
                + "category"
                + " FROM " + Tables.TASKS
                + " WHERE " + "state" + "=" + 100
                + " OR " + "state" + "=" + 104
                + " OR " + "state" + "=" + 105);

        //创建已完成文件视图
        try {
            // Only rows with state 110 appear here, with the remote path and fs_id that the
            // finished list reads.
            sql = "CREATE VIEW IF NOT EXISTS " + "v_upload_finished_tasks" + " AS SELECT "
                    + "_id,"
                    + "local_url,"
                    + "size,"
                    + "date,"
                    + "remote_url,"
                    + "fs_id,"
                    + "is_dir,"
                    + "category"
                    + " FROM " + Tables.TASKS
                    + " WHERE " + "state" + "=" + 110;
            db.execSQL(sql);
        } catch (IllegalStateException e) {
            NetDiskLog.e(TAG, "ignore", e);
        }

        //创建失败文件的视图
        sql = "CREATE VIEW IF NOT EXISTS " + "v_upload_failed_tasks" + " AS SELECT "
                + "_id,"
                + "extra_info_num,"
                + "local_url,"
                + "remote_url,"
                + "need_override,"
                + "type,"
                + "quality,"
                + "upload_id,"
                + "fs_id,"
                + "is_dir,"
                + "category"
                + " FROM " + Tables.TASKS
                + " WHERE " + "state" + "=" + 106;
        db.execSQL(sql);
    }

    private void createTriggers(SQLiteDatabase db) {
        //创建任务删除时写入已删除任务表的触发器
        try {
            // For every row removed from the task table, SQLite inserts that row's _id and
            // local_url into the deleted-task table. is_delete_file starts at its default 0. The
            // provider's delete method later sets it to 1 on these rows when the URI asks for it.
            db.execSQL("CREATE TRIGGER IF NOT EXISTS " + Triggers.TASK_DELETE
                    + " AFTER DELETE ON " + Tables.TASKS
                    + " FOR EACH ROW"
                    + " BEGIN"
                    + " INSERT INTO " + Tables.DELETED_TASKS
                    + "("
                    + "_id" + ","
                    + "local_url"
                    + ") VALUES("
                    + "old." + "_id" + ","
                    + "old." + "local_url"
                    + ");"
                    + " END;");
        } catch (IllegalStateException e) {
            NetDiskLog.e(TAG, "ignore", e);
        }
    }

    public interface Triggers {
        String TASK_DELETE = "uploadtask_delete";
    }

}
