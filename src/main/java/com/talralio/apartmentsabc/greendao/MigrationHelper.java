package com.talralio.apartmentsabc.greendao;

import org.greenrobot.greendao.database.Database;

public class MigrationHelper {
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database p0, boolean p1);
        void onDropAllTables(Database p0, boolean p1);
    }

    public static void migrate(Database p0, ReCreateAllTableListener p1, Class<ScanIdentifyBeanDao> p2) {
    }
}
