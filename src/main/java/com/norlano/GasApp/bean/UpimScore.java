/*
 * One score-history entry: an int change amount, a type string and a creation time kept as text,
 * each with a plain getter and setter.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * U瓶流水
 */
public class UpimScore implements Serializable {
    /**
     * changeScore is a signed int, so a deduction can be held as a negative value; its sign is not
     * restricted here.
     */
    private int changeScore;
    private String type;
    private String createTime;

    public int getChangeScore() {
        return changeScore;
    }

    public void setChangeScore(int changeScore) {
        this.changeScore = changeScore;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
