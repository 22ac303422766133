/*
 * Collects column name and type pairs and, on execute, adds them to one table in the order given,
 * one ALTER TABLE ADD COLUMN per column.
 */
package com.baidu.netdisk.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds columns to an existing table (one ALTER TABLE per column).
 */
public class ColumnAdder {

    private final String table;
    private final List<String[]> columns = new ArrayList<>();

    public ColumnAdder(String table) {
        this.table = table;
    }

    public ColumnAdder addColumn(String name, String type) {
        columns.add(new String[]{name, type});
        return this;
    }

    public void execute(SQLiteDatabase db) {
        for (String[] column : columns) {
            // If a statement fails, for example because the column already exists, execSQL throws
            // and the remaining columns are not added.
            db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column[0] + " " + column[1]);
        }
    }
}
