/*
 * Upgrade step that rebuilds the directories_delete trigger on cachefilelist and adds the
 * refresh_directory_files table. All three statements run in one try block, so a failure skips the
 * ones after it and is only logged.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.UpgradeStep;
import com.baidu.netdisk.kernel.architecture.debug.NetDiskLog;

/**
 * 重建目录删除触发器，并创建刷新目录文件表
 */
class Version6 extends UpgradeStep {
    private static final String TAG = "Version6";

    public Version6() {}

    @Override
    public void onHandle(SQLiteDatabase db) {
        NetDiskLog.d(TAG, "upgradeToVerSix");
        try {
            // Dropped first because the CREATE TRIGGER below has no IF NOT EXISTS and would fail
            // on an existing trigger.
            db.execSQL("DROP TRIGGER IF EXISTS directories_delete");
            createDeleteDirectoryTrigger(db);
            createRefreshDirectoryFilesTable(db);
        } catch (Exception ignored) {
            NetDiskLog.e(TAG, "onUpgrade.newVersion.6:" + ignored.getMessage(), ignored);
        }
    }

    private void createDeleteDirectoryTrigger(SQLiteDatabase db) {
        // When a directory row is deleted, removes rows whose parent_path starts with its
        // server_path plus a slash; deleting /a removes a row with parent_path /a/b.
        db.execSQL("CREATE TRIGGER " + "directories_delete" + " AFTER DELETE ON " + "cachefilelist"
                + " FOR EACH ROW "
                + "BEGIN "
                + "DELETE FROM " + "cachefilelist"
                + " WHERE old.isdir=1 AND parent_path LIKE old." + "server_path" + "||'/%';"
                + " END;");
    }

    private void createRefreshDirectoryFilesTable(SQLiteDatabase db) {
        // UNIQUE with ON CONFLICT REPLACE makes inserting an existing server_path replace the old
        // row instead of failing.
        db.execSQL("CREATE TABLE " + "refresh_directory_files" + " ("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"

                + "fid" + " TEXT not null,"
                + "server_path" + " TEXT not null,"
                + "parent_path" + " TEXT not null,"
                + "UNIQUE(" + "server_path" + ")"
                + " ON CONFLICT REPLACE"
                + ")");
    }
}
