/*
 * Serializable wrapper for one int number, 0 until setNumber is called.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 夺宝号码
 */
public class PeriodPurchase implements Serializable {
    private int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
