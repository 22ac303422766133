/*
 * Lazily builds one shared greenDAO master and session over a single SQLite database file. A
 * context must be set through setContext before the first getDaoMaster or getDaoSession call,
 * because the open helper is built from it on that first call only. When the schema version
 * changes, the helper hands migration of the scan record table to MigrationHelper, supplying the
 * table drop and create steps.
 */
package com.talralio.apartmentsabc.scanidentify.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talralio.apartmentsabc.greendao.DaoMaster;
import com.talralio.apartmentsabc.greendao.DaoSession;
import com.talralio.apartmentsabc.greendao.MigrationHelper;
import com.talralio.apartmentsabc.greendao.ScanIdentifyBeanDao;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库管理类
 * 单例，getDaoMaster()之前，先setContext()
 */
public class ScanIdentifyDbManager {

    public Context context;
    /**
     * Created eagerly when the class loads, so getInstance returns this object and its locked
     * branch runs only if the field has been set to null.
     */
    public static volatile ScanIdentifyDbManager instance = new ScanIdentifyDbManager();
    /**
     * Static and cached after first creation, so the master and session are shared across the
     * process and are not rebuilt by a later setContext.
     */
    public static DaoMaster daoMaster;
    public static DaoSession daoSession;

    private ScanIdentifyDbManager() {
        init();
    }

    public void init() {

    }

    public static ScanIdentifyDbManager getInstance() {
        if (instance == null) {
            synchronized (ScanIdentifyDbManager.class) {
                if (instance == null) {
                    instance = new ScanIdentifyDbManager();
                }
            }
        }
        return instance;
    }

    public DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            // The helper is built with whatever context is set at this moment, so setContext must
            // already have been called.
            SQLiteOpenHelper helper = new DbOpenHelper(context, "iLeadTek_db", null);
            // getWritableDatabase opens or creates the file and runs onCreate or onUpgrade as
            // needed before the master wraps it.
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            // Every call after the first returns this same session.
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public static class DbOpenHelper extends DaoMaster.OpenHelper {

        public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // The listener gives MigrationHelper the drop-all and create-all steps it calls while
            // migrating the ScanIdentifyBeanDao table.
            MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {

                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    DaoMaster.createAllTables(db, ifNotExists);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }
            }, ScanIdentifyBeanDao.class);
        }
    }
}
