package com.baidu.netdisk.transfer.storage.db.upload;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.baidu.netdisk.db.UpgradeStep;
import com.baidu.netdisk.kernel.architecture.debug.NetDiskLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Upgrade step of the upload tables: brings them to the schema UploadTaskDatabaseInfo.onCreate
 * makes. The views and the trigger are dropped, each existing table is renamed, the current
 * tables are created and the columns both versions have are copied over. Running it again changes
 * nothing, so every version step can use it. Errors are logged and not rethrown.
 */
abstract class UploadTablesStep extends UpgradeStep {

    private static final String TAG = "UploadTablesStep";
    private static final String[] TABLES = {Tables.TASKS, Tables.DELETED_TASKS, Tables.ALBUM};
    private static final String[] VIEWS = {"v_uploadload_processing_tasks", "v_upload_finished_tasks",
            "v_upload_failed_tasks"};

    @Override
    public void onHandle(SQLiteDatabase db) {
        try {
            for (String view : VIEWS) {
                db.execSQL("DROP VIEW IF EXISTS " + view);
            }
            db.execSQL("DROP TRIGGER IF EXISTS " + UploadTaskDatabaseInfo.Triggers.TASK_DELETE);
            List<String> renamed = new ArrayList<>();
            for (String table : TABLES) {
                if (!columns(db, table).isEmpty()) {
                    db.execSQL("ALTER TABLE " + table + " RENAME TO " + table + "_old");
                    renamed.add(table);
                }
            }
            new UploadTaskDatabaseInfo(null).onCreate(db);
            for (String table : renamed) {
                List<String> kept = columns(db, table + "_old");
                kept.retainAll(columns(db, table));
                String names = TextUtils.join(",", kept);
                db.execSQL("INSERT INTO " + table + "(" + names + ") SELECT " + names + " FROM " + table + "_old");
                db.execSQL("DROP TABLE " + table + "_old");
            }
        } catch (SQLException e) {
            NetDiskLog.e(TAG, "onHandle", e);
        }
    }

    private static List<String> columns(SQLiteDatabase db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            int index = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                names.add(cursor.getString(index));
            }
        }
        return names;
    }
}
