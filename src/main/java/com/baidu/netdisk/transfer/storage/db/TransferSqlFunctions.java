/*
 * Builds SQLite expression strings that other code splices into its SQL: one turns a column
 * holding a second or millisecond timestamp into a date, and the others produce the current time.
 * The methods keep no state.
 */
package com.baidu.netdisk.transfer.storage.db;

import com.baidu.netdisk.db.Column;

/**
 * 帮助生成统一sql函数
 * 
 */
public class TransferSqlFunctions {

    /**
     * 时间戳转化日期
     * @param date_sec_or_ms 日期列的名字,可以是10位时间戳(单位:秒) 也可以是13位时间戳(单位:毫秒)
     * @return 返回sql 函数
     */
    public String formateDate(String date_sec_or_ms) {
        // The same column is divided by 1000 inside the SQL. A 13-digit millisecond value
        // therefore reaches the date expression in seconds, just like a 10-digit value.
        Column column_ms = new Column(date_sec_or_ms + "/1000");
        Column column_sec = new Column(date_sec_or_ms);

        StringBuilder sql = new StringBuilder();
        sql.append("CASE ");
        // The CASE switches on the digit length of the raw column. Any value that is neither 10
        // nor 13 characters long falls to ELSE and yields an empty string instead of a date.
        sql.append(column_sec.lengthExpression() + " ");

        sql.append("WHEN 10 ");
        sql.append("THEN " + column_sec.dateExpression() + " ");

        sql.append("WHEN 13 ");
        sql.append("THEN " + column_ms.dateExpression() + " ");

        sql.append("ELSE '' ");
        sql.append("END");
        return sql.toString();
    }

    /**
     * 获取当前秒的时间戳
     */
    public String getCurrentSecondsTimestamp() {
        return "(STRFTIME('%s','now'))";
    }

    /**
     * 获取当前毫秒的时间戳
     */
    public String getCurrentMillisecondsTimestamp() {
        // SQLite's '%s' gives whole seconds, so this value always ends in 000. For example, 1000
        // seconds becomes 1000000.
        return "(STRFTIME('%s','now') * 1000)";
    }

}
