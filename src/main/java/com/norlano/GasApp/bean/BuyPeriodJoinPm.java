package com.norlano.GasApp.bean;

/**
 * 分页数据：BuyPeriodJoin
 */
public class BuyPeriodJoinPm extends Page<BuyPeriodJoin> {
}
