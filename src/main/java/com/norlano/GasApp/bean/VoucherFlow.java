/*
 * Holds one step of a voucher's money flow, made of an amount, a text description and an int step
 * number, each set and read through plain accessors with no validation.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 类 描 述：VIP卡包流向
 */

public class VoucherFlow implements Serializable {
    private double payMoney;//金额
    private String payTypeStr;//描述
    private int schedule;//当前流程

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public String getPayTypeStr() {
        return payTypeStr;
    }

    public void setPayTypeStr(String payTypeStr) {
        this.payTypeStr = payTypeStr;
    }

    public int getSchedule() {
        return schedule;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

}
