/*
 * Declares the callback pair used to drop and recreate all greenDAO tables, plus a migrate entry
 * point that takes the database, that callback and a DAO class.
 */
package com.talralio.apartmentsabc.greendao;

import org.greenrobot.greendao.database.Database;

public class MigrationHelper {
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);
        void onDropAllTables(Database db, boolean ifExists);
    }

    public static void migrate(Database db, ReCreateAllTableListener listener, Class<ScanIdentifyBeanDao> daoClass) {
    }
}
