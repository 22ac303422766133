package com.baidu.netdisk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Open helper of the SDK's database; upgrades go through the subclass's upgrader.
 */
public abstract class BaseSQLiteOpenHelper extends SQLiteOpenHelper {

    public BaseSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public abstract IUpgradable getUpgrader();

    /**
     * True when the database runs in write-ahead-log mode (transactions may then be
     * non-exclusive).
     */
    public boolean enabledWAL(SQLiteDatabase db) {
        return db.isWriteAheadLoggingEnabled();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        getUpgrader().upgrade(db, oldVersion, newVersion);
    }
}
