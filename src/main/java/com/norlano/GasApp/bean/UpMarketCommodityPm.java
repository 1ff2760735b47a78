package com.norlano.GasApp.bean;

/**
 * 分页数据：UpMarketCommodity
 */
public class UpMarketCommodityPm extends Page<UpMarketCommodity> {
}
