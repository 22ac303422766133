/*
 * Creates the cloud-file tables of the shared database and maps a database version number to the
 * upgrade step these tables need. DatabaseUpgrader asks upgrade for each version between old and
 * new, while onCreate replays the listed versions itself.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.IDatabaseOpenable;
import com.baidu.netdisk.db.UpgradeStep;

/**
 * Cloud-file tables of the file-system database. onCreate makes the first tables and then runs
 * every upgrade step in version order, so a new database ends with the same schema as an upgraded
 * one. The columns are the ones CloudFileProviderInfo writes and reads.
 */
public class CloudFileDatabase implements IDatabaseOpenable {

    /**
     * Must hold, in ascending order, every version for which upgrade returns a step; a version
     * left out would run on upgraded databases but not on new ones, and their schemas would
     * differ.
     */
    private static final int[] STEP_VERSIONS = {6, 9, 27, 28};

    public CloudFileDatabase() {}

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With UNIQUE(server_path) ON CONFLICT REPLACE, writing a row whose server_path already
        // exists deletes the old row and inserts the new one, so each path appears once and the
        // row gets a new _id.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + "cachefilelist" + " ("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fid" + " TEXT,"
                + "server_path" + " TEXT not null,"
                + "file_name" + " TEXT,"
                + "isdir" + " INTEGER,"
                + "file_category" + " INTEGER,"
                + "file_property" + " INTEGER,"
                + "parent_path" + " TEXT,"
                + "file_md5" + " TEXT,"
                + "file_size" + " BIGINT,"
                + "server_ctime" + " BIGINT,"
                + "server_mtime" + " BIGINT,"
                + "client_ctime" + " BIGINT,"
                + "client_mtime" + " BIGINT,"
                + "file_is_collection" + " INTEGER,"
                + "UNIQUE(" + "server_path" + ")"
                + " ON CONFLICT REPLACE"
                + ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + "filemanager_tasks" + " ("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "task_id" + " TEXT"
                + ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + "file_manager_failed_list" + " ("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT"
                + ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + "recycle_bin_files" + " ("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "file_category" + " INTEGER"
                + ")");
        // Every entry of STEP_VERSIONS has a case in upgrade, so no null step reaches onHandle
        // here.
        for (int version : STEP_VERSIONS) {
            upgrade(version).onHandle(db);
        }
    }

    @Override
    public UpgradeStep upgrade(int version) {
        switch (version) {
            case 6:
                return new Version6();
            case 9:
                return new Version9();
            case 27:
                return new Version7120();
            case 28:
                return new Version800();
            // Null tells DatabaseUpgrader that this version changes nothing in these tables.
            default:
                return null;
        }
    }
}
