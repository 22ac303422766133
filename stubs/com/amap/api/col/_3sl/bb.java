// Stand-in for AMap's obfuscated database config (real package com.amap.api.col.3sl, class bb): the
// name and version of an SQLite database and its create/upgrade steps.
package com.amap.api.col._3sl;

import android.database.sqlite.SQLiteDatabase;

public interface bb {
    String getDBName();

    int getVersion();

    void onCreate(SQLiteDatabase db);

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
