/*
 * Serializable wrapper for a single payment order id string, null until its setter is called.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 快捷支付订单
 */
public class FastPayOrderInfo implements Serializable {
    private String userPayOrderId;

    public String getUserPayOrderId() {
        return userPayOrderId;
    }

    public void setUserPayOrderId(String userPayOrderId) {
        this.userPayOrderId = userPayOrderId;
    }
}
