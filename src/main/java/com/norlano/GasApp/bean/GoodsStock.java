package com.norlano.GasApp.bean;

/**
 * 商品库存
 */
public class GoodsStock extends Goods {
}
