/*
 * Per-user SQLite helper whose database file holds both the upload task and cloud file tables.
 * Each table set is an IDatabaseOpenable; onCreate asks each one to create its tables, and
 * getUpgrader hands the same set to a DatabaseUpgrader, with any entries of extraDatabases
 * appended after the two fixed ones.
 */
package com.baidu.netdisk.component.base.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.cloudfile.storage.db.CloudFileDatabase;
import com.baidu.netdisk.db.BaseSQLiteOpenHelper;
import com.baidu.netdisk.db.DatabaseUpgrader;
import com.baidu.netdisk.db.IDatabaseOpenable;
import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.kernel.architecture.debug.NetDiskLog;
import com.baidu.netdisk.transfer.storage.db.upload.UploadTaskDatabaseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件系统的db helper
 */
public class FileSystemOpenHelper extends BaseSQLiteOpenHelper {
    /**
     * Keyed by name; HashMap iteration order is unspecified, so extra databases have no fixed
     * order among themselves.
     */
    private Map<String, IDatabaseOpenable> extraDatabases = new HashMap<String, IDatabaseOpenable>(); // 额外数据库

    private final IDatabaseOpenable uploadTaskDatabase;
    private final IDatabaseOpenable cloudFileDatabase;

    private boolean initialized;

    public FileSystemOpenHelper(final Context context, final String userInfo) {
        // One file per user, named from userInfo; 44 is the schema version handed to the base
        // helper.
        super(context, buildDatabaseFileName(userInfo), null,
                44);
        initialized = false;

        uploadTaskDatabase = new UploadTaskDatabaseInfo(context);
        cloudFileDatabase = new CloudFileDatabase();
        if (initialized == false) {
            markInitialized(context);
        }
    }

    public static String buildDatabaseFileName(String userInfo) {
        NetDiskLog.d("FileSystemDatabase", "buildDatabaseFileName userinfo:" + userInfo);
        // Plain concatenation with no separator: userInfo 123 gives 123filelist.db.
        return userInfo + "filelist.db";
    }

    private void markInitialized(Context context) {
        initialized = true;
    }

    /**
     * 在版本升级时，需要添加新的数据库升级类都要在getUpgrader中add进去
     */
    @Override
    public IUpgradable getUpgrader() {
        // Upgrade order is upload tasks, then cloud files, then extras.
        List<IDatabaseOpenable> databases = new ArrayList<IDatabaseOpenable>();
        databases.add(uploadTaskDatabase);
        databases.add(cloudFileDatabase);

        for (Map.Entry<String, IDatabaseOpenable> entry : extraDatabases.entrySet()) {
            NetDiskLog.d("FileSystemDatabase", "getUpgrader Key = " + entry.getKey() + ", Value = " + entry.getValue());

            IDatabaseOpenable database = entry.getValue();
            databases.add(database);
        }

        return new DatabaseUpgrader(databases);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        NetDiskLog.d("FileSystemDatabase", "onCreate database from version " + db.getVersion());

        // Creation order differs from getUpgrader: cloud file tables are created before upload
        // task tables.
        cloudFileDatabase.onCreate(db);
        uploadTaskDatabase.onCreate(db);

        for (Map.Entry<String, IDatabaseOpenable> entry : extraDatabases.entrySet()) {
            NetDiskLog.d("FileSystemDatabase", "onCreate Key = " + entry.getKey() + ", Value = " + entry.getValue());

            IDatabaseOpenable database = entry.getValue();
            database.onCreate(db);
        }
    }
}
