/*
 * Pairs an order id with the id of the voucher it buys; both are plain strings, and nothing checks
 * that either one is set.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 卡包订单
 */
public class VoucherOrder implements Serializable {
    private String orderId;
    private String voucherId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }
}
