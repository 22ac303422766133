/*
 * Entry point to the greenDAO schema at version 8. The constructor registers both DAO classes, and
 * newSession hands out sessions that share its Database and DAO config map. The static helpers
 * create or drop the ScanIdentifyBean table. The open helpers call createAllTables on the first
 * open. DevOpenHelper instead drops and recreates tables on any upgrade, which discards stored
 * rows. Typical path: helper, then writable Database, then DaoMaster, then newSession, then
 * per-entity DAOs.
 */
package com.talralio.apartmentsabc.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.database.StandardDatabase;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to every open helper; when the stored database has a lower version, onUpgrade runs,
     * which in DevOpenHelper wipes data.
     */
    public static final int SCHEMA_VERSION = 8;

    /**
     * With ifNotExists true, calling this again on an existing table does not fail.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ScanIdentifyBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        ScanIdentifyBeanDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opening the writable database can run onCreate or the dropping onUpgrade before the
        // master is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster devMaster = new DaoMaster(db);
        return devMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap; DaoSession looks up both by
        // class, so an unregistered DAO makes session construction fail.
        registerDaoClass(M1LearningReportBeanDao.class);
        registerDaoClass(ScanIdentifyBeanDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities by key for the life of the returned session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link DaoMaster#createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false because on a fresh database no table exists yet, so a plain create is
            // expected to succeed.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade!
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // the message is built but never logged
            new StringBuilder().append("Upgrading schema from version ").append(oldVersion).append(" to ").append(newVersion)
                    .append(" by dropping all tables");
            // Drops with IF EXISTS and then recreates through onCreate, so any version change
            // resets the schema and loses rows.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
