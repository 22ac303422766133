/*
 * Drives version upgrades across every registered table group for the open helper.
 */
package com.baidu.netdisk.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Runs, version by version, the upgrade step of every table group that has one.
 */
public class DatabaseUpgrader implements IUpgradable {

    private final List<IDatabaseOpenable> databases;

    public DatabaseUpgrader(List<IDatabaseOpenable> databases) {
        this.databases = databases;
    }

    @Override
    public void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Starts above oldVersion so the current version is not replayed: going from 5 to 9 runs
        // versions 6, 7, 8 and 9, each over the groups in list order; equal versions run nothing.
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            for (IDatabaseOpenable database : databases) {
                UpgradeStep step = database.upgrade(version);
                if (step != null) {
                    step.onHandle(db);
                }
            }
        }
    }
}
