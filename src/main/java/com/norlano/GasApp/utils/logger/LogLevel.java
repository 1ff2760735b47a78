package com.norlano.GasApp.utils.logger;

/**
 * 日志级别
 */
public enum LogLevel {
    /**
     * 允许所有情况下使用的日志
     */
    FULL,
    /**
     * 出生产版本之后，不允许任何日志
     */
    NONE
}
