/*
 * Builds a single-condition WHERE clause: the column name is double-quoted and the value is bound
 * as one string argument. A null value becomes IS NULL for "=" and IS NOT NULL for any other
 * operator.
 */
package com.norlano.GasApp.xutils.db.sqlite;

/**
 * One condition "column op value"; the value is bound as a parameter.
 */
public class WhereBuilder {

    private final String sql;
    private final String[] args;

    private WhereBuilder(String sql, String[] args) {
        this.sql = sql;
        this.args = args;
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        String column = '"' + columnName + '"';
        if (value == null) {
            return new WhereBuilder(column + ("=".equals(op) ? " IS NULL" : " IS NOT NULL"), new String[0]);
        }
        // For example, ("phone", "=", 138) gives "phone" = ? with the argument "138".
        return new WhereBuilder(column + " " + op + " ?", new String[]{String.valueOf(value)});
    }

    public String getSql() {
        return sql;
    }

    public String[] getArgs() {
        return args;
    }
}
