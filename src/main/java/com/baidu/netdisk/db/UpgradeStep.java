package com.baidu.netdisk.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * One database version step: onHandle changes the schema from the version before to this one.
 */
public abstract class UpgradeStep {

    public abstract void onHandle(SQLiteDatabase db);
}
