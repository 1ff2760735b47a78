/*
 * The checked error DbUtils raises, carrying either a message or the wrapped failure.
 */
package com.norlano.GasApp.xutils.exception;

public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
