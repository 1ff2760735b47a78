/*
 * Serializable pair of strings, a purchase time and a nickname, read and written only through
 * plain accessors.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 计算详情的一条购买记录
 */
public class ButItem implements Serializable {
    /**
     * Kept as text and never parsed; null until its setter is called.
     */
    private String butTime;
    private String nickName;

    public String getButTime() {
        return butTime;
    }

    public void setButTime(String butTime) {
        this.butTime = butTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
