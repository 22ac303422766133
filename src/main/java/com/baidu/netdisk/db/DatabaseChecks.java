package com.baidu.netdisk.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Small database checks used by the content providers.
 */
public class DatabaseChecks {

    /**
     * True when the database can be used: it exists and is open.
     */
    public static boolean isUsable(SQLiteDatabase db) {
        return db != null && db.isOpen();
    }

    /**
     * True when there are no values to write.
     */
    public static boolean isEmpty(ContentValues values) {
        return values == null || values.size() == 0;
    }
}
