/*
 * Result of redeeming a code: a string type and an int total.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 兑换码（type 1 优惠券、2 卡包、3 U瓶；integral 兑换后的U瓶总数）
 */
public class ExchangeCode implements Serializable {
    private String type;
    /**
     * Has a getter but no setter, so nothing in this class ever changes it from its default of 0.
     */
    private int integral;

    public int getIntegral() {
        return integral;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
