package com.baidu.netdisk.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * The tables of one part of the SDK in the shared database: how to create them and the step
 * that brings them to a given version (null when that version changes nothing here).
 */
public interface IDatabaseOpenable {

    void onCreate(SQLiteDatabase db);

    UpgradeStep upgrade(int version);
}
