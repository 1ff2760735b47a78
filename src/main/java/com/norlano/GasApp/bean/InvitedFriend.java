/*
 * Adds one int to User that tells whether the friend has refuelled yet, with 0 meaning not.
 */
package com.norlano.GasApp.bean;

/**
 * 邀请的好友（isFirstGas 0 未加过油）
 */
public class InvitedFriend extends User {
    private int isFirstGas;

    public int getIsFirstGas() {
        return isFirstGas;
    }

    public void setIsFirstGas(int isFirstGas) {
        this.isFirstGas = isFirstGas;
    }
}
