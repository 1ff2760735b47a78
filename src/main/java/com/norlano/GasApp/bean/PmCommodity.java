package com.norlano.GasApp.bean;

/**
 * 分页数据：Commodity
 */
public class PmCommodity extends Page<Commodity> {
}
