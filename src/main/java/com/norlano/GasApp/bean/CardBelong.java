/*
 * Serializable holder for one bank name string, null until its setter is called.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 卡号所属银行
 */
public class CardBelong implements Serializable {
    private String bank;

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }
}
