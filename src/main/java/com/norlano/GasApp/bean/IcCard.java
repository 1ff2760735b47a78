/*
 * Serializable card record: a number string, a double balance and an int status.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * IC卡（status 0 正常，其它 已挂失）
 */
public class IcCard implements Serializable {
    private String number;
    /**
     * A double, so balances may carry binary rounding error.
     */
    private double balance;
    /**
     * Int status; the class note treats 0 as normal and every other value as reported lost.
     */
    private int status;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
