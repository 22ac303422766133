package com.baidu.netdisk.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Small database checks (the minified name is kept as the providers call it).
 */
public class c {

    /**
     * True when the database can be used: it exists and is open.
     */
    public static boolean a(SQLiteDatabase db) {
        return db != null && db.isOpen();
    }

    /**
     * True when there are no values to write.
     */
    public static boolean a(ContentValues values) {
        return values == null || values.size() == 0;
    }
}
