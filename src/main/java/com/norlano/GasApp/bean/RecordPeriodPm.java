package com.norlano.GasApp.bean;

/**
 * 分页数据：RecordPeriod
 */
public class RecordPeriodPm extends Page<RecordPeriod> {
}
