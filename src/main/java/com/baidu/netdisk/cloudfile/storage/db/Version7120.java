/*
 * Upgrade step that adds an INTEGER left_time column to recycle_bin_files through ColumnAdder.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.ColumnAdder;
import com.baidu.netdisk.db.UpgradeStep;
import com.baidu.netdisk.kernel.architecture.debug.NetDiskLog;

/**
 * 已删除文件添加剩余天数字段并保存
 */
class Version7120 extends UpgradeStep {
    private static final String TAG = "Version7120";

    public Version7120() {}

    @Override
    public void onHandle(SQLiteDatabase db) {
        // An SQLiteException is logged and not rethrown, so onHandle returns normally.
        try {
            ColumnAdder adder = new ColumnAdder("recycle_bin_files");
            adder.addColumn("left_time", "INTEGER");
            adder.execute(db);
        } catch (SQLiteException e) {
            NetDiskLog.e(TAG, e.getMessage());
        }
    }

}
