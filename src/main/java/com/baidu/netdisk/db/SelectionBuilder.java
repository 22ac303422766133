/*
 * Accumulates a table name and AND-joined conditions with their positional arguments, then runs a
 * query, update or delete on that table. Conditions and arguments only grow; nothing resets a
 * builder.
 */
package com.baidu.netdisk.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the table and WHERE clause of a query or change step by step: each where() adds a
 * condition joined with AND, its arguments in order.
 */
public class SelectionBuilder {

    private String table;
    private final StringBuilder selection = new StringBuilder();
    private final List<String> selectionArgs = new ArrayList<>();

    public SelectionBuilder table(String table) {
        this.table = table;
        return this;
    }

    /**
     * An empty or null condition adds nothing, but with arguments it throws, since they would have
     * no placeholder. Parentheses keep an OR inside one condition apart: where("a=? OR b=?", "1",
     * "2").where("c=?", "3") gives "(a=? OR b=?) AND (c=?)" with arguments 1, 2, 3.
     */
    public SelectionBuilder where(String condition, String... args) {
        if (TextUtils.isEmpty(condition)) {
            if (args != null && args.length > 0) {
                throw new IllegalArgumentException("Valid selection required when including arguments");
            }
            return this;
        }
        if (selection.length() > 0) {
            selection.append(" AND ");
        }
        selection.append("(").append(condition).append(")");
        // Null arguments are allowed and add nothing.
        if (args != null) {
            selectionArgs.addAll(Arrays.asList(args));
        }
        return this;
    }

    public String getSelection() {
        return selection.toString();
    }

    public String[] getSelectionArgs() {
        return selectionArgs.toArray(new String[0]);
    }

    /**
     * query, update and delete each call this first, so a missing table fails with
     * IllegalStateException before the database is touched.
     */
    private void assertTable() {
        if (table == null) {
            throw new IllegalStateException("Table not specified");
        }
    }

    public Cursor query(SQLiteDatabase db, String[] columns, String orderBy) {
        assertTable();
        return db.query(table, columns, getSelection(), getSelectionArgs(), null, null, orderBy);
    }

    public int update(SQLiteDatabase db, ContentValues values) {
        assertTable();
        return db.update(table, values, getSelection(), getSelectionArgs());
    }

    public int delete(SQLiteDatabase db) {
        assertTable();
        return db.delete(table, getSelection(), getSelectionArgs());
    }

    @Override
    public String toString() {
        return "SelectionBuilder[table=" + table + ", selection=" + getSelection()
                + ", selectionArgs=" + selectionArgs + "]";
    }
}
