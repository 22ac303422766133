/*
 * Upgrade step that recreates the directories_delete trigger and adds directories_move, which
 * rewrites descendant paths when a directory's server_path changes. Errors are logged and not
 * rethrown.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.UpgradeStep;
import com.baidu.netdisk.kernel.architecture.debug.NetDiskLog;

/**
 * 通过trigger实现修改文件夹的同时修改子文件
 */
class Version9 extends UpgradeStep {
    private static final String TAG = "Version9";

    public Version9() {}

    @Override
    public void onHandle(SQLiteDatabase db) {
        NetDiskLog.d(TAG, "upgradeToVerNine");
        try {
            // The drop precedes the unconditional CREATE TRIGGER, which would fail if the trigger
            // already existed.
            db.execSQL("DROP TRIGGER IF EXISTS directories_delete");
            createDeleteDirectoryTrigger(db);
            createMoveDirectoryTrigger(db);
        } catch (Exception ignored) {
            NetDiskLog.e(TAG, "onUpgrade.newVersion.9:" + ignored.getMessage(), ignored);
        }
    }

    private void createDeleteDirectoryTrigger(SQLiteDatabase db) {
        db.execSQL("CREATE TRIGGER " + "directories_delete" + " AFTER DELETE ON " + "cachefilelist"
                + " FOR EACH ROW "
                + "BEGIN "
                + "DELETE FROM " + "cachefilelist"
                + " WHERE old.isdir=1 AND parent_path LIKE old." + "server_path" + "||'/%';"
                + " END;");
    }

    private void createMoveDirectoryTrigger(SQLiteDatabase db) {
        // For an updated directory whose server_path changed, swaps the old path prefix for the
        // new one in rows whose parent_path is LIKE old path plus '/%': moving /a to /b turns
        // server_path /a/c/d into /b plus substr('/a/c/d',3), giving /b/c/d, and parent_path /a/c
        // into /b/c.
        db.execSQL("CREATE TRIGGER " + "directories_move" + " AFTER UPDATE ON " + "cachefilelist"
                + " BEGIN "
                + "UPDATE " + "cachefilelist" + " SET "
                + "server_path" + "=new." + "server_path" + "||"
                + "substr(" + "server_path" + ",length(old." + "server_path" + ")+1),"
                + "parent_path" + "=" + "new." + "server_path" + "||"
                + "substr(" + "parent_path" + ",length(old." + "server_path" + ")+1)"
                + " WHERE "
                + "old." + "isdir" + "=1"
                + " AND "
                + "old." + "server_path" + " <> new." + "server_path"
                + " AND "
                + "parent_path" + " LIKE old." + "server_path" + "||'/%';"
                + " END;");
    }
}
