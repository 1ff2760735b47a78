package com.norlano.GasApp.bean;

/**
 * 分页数据：ComsumeItem
 */
public class CmpRecordPm extends Page<ComsumeItem> {
}
