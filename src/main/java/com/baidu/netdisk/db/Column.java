package com.baidu.netdisk.db;

/**
 * A column or SQL expression, and SQL expressions built on it.
 */
public class Column {

    private final String expression;

    public Column(String expression) {
        this.expression = expression;
    }

    /**
     * Number of characters of the value.
     */
    public String lengthExpression() {
        return "length(" + expression + ")";
    }

    /**
     * The value, read as seconds since 1970, as a local date (YYYY-MM-DD).
     */
    public String dateExpression() {
        return "date(" + expression + ", 'unixepoch', 'localtime')";
    }

    @Override
    public String toString() {
        return expression;
    }
}
