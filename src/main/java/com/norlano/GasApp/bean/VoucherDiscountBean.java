package com.norlano.GasApp.bean;

/**
 * 分页数据：VoucherDiscount
 */
public class VoucherDiscountBean extends Page<VoucherDiscount> {
}
