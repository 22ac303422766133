/*
 * Upgrade step that adds a boolean is_my_shared_root_directory column to cachefilelist and creates
 * the baby_type_information and travel_type_information tables. onHandle has no try block, so an
 * exception from one step skips the later ones and leaves onHandle.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.baidu.netdisk.db.ColumnAdder;
import com.baidu.netdisk.db.UpgradeStep;
import com.baidu.netdisk.kernel.architecture.debug.NetDiskLog;

/**
 * 数据库版本8.0.0相关变更
 */
class Version800 extends UpgradeStep {
    private static final String TAG = "Version800";

    public Version800() {}

    @Override
    public void onHandle(SQLiteDatabase db) {
        alterCloudFileTable(db);
        createBabyTypeTable(db);
        createTravelTypeTable(db);
    }

    private void alterCloudFileTable(@NonNull SQLiteDatabase db){
        ColumnAdder columnAdder = new ColumnAdder("cachefilelist");
        //目录列表添加“mySharedRootDirectory”字段, 类型为Bool
        columnAdder.addColumn("is_my_shared_root_directory", "BOOLEAN");
        columnAdder.execute(db);
    }

    private void createBabyTypeTable(SQLiteDatabase db){
        // fid is unique with ON CONFLICT REPLACE, so saving the same fid again replaces the whole
        // row; name, gender, birthday and relationship are required.
        String sql = "CREATE TABLE " + "baby_type_information" + " ("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"

                + "fid" + " BIGINT not null,"
                // 时间
                + "c_time" + " TEXT,"
                + "m_time" + " TEXT,"

                + "baby_name" + " TEXT not null,"
                + "baby_gender" + " INTEGER not null,"

                + "cover_image_fid" + " TEXT,"
                + "baby_birthday" + " BIGINT not null,"
                + "baby_relationship" + " TEXT not null,"
                + "UNIQUE(" + "fid" + ")"
                + " ON CONFLICT REPLACE"
                + ")";
        // The full statement is logged before execution, so a failing CREATE can be read in the
        // log.
        NetDiskLog.d(TAG, sql);
        db.execSQL(sql);
    }

    private void createTravelTypeTable(SQLiteDatabase db){
        // Same fid replace rule as the baby table, but holds only times and a cover image fid
        // besides the id columns.
        String sql = "CREATE TABLE " + "travel_type_information" + " ("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"

                + "fid" + " BIGINT not null,"
                // 时间
                + "c_time" + " TEXT,"
                + "m_time" + " TEXT,"
                + "cover_image_fid" + " TEXT,"
                + "UNIQUE(" + "fid" + ")"
                + " ON CONFLICT REPLACE"
                + ")";
        NetDiskLog.d(TAG, sql);
        db.execSQL(sql);
    }
}
