package com.norlano.GasApp.bean;

/**
 * 分页数据：Goods
 */
public class GoodsList extends Page<Goods> {
}
