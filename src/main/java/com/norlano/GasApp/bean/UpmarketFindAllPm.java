package com.norlano.GasApp.bean;

/**
 * 分页数据：UpmarketFindAllBean
 */
public class UpmarketFindAllPm extends Page<UpmarketFindAllBean> {
}
