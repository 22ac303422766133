package com.baidu.netdisk.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Brings a database from one version to another.
 */
public interface IUpgradable {

    void upgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
