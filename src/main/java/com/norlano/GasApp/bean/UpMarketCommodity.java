/*
 * Serializable market item that holds server-side fields (period id, commodity id, name, photo,
 * counts and price fields) next to an int id, a num count and an isDel flag, so one object can be
 * listed and also kept as a cart row. Every field is a plain value with no validation and no
 * derived getters.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * U市场商品（购物车存于本地库，id 为本地主键）
 */
public class UpMarketCommodity implements Serializable {
    /**
     * Int id separate from the string commodityId; the class note calls it the local key, and it
     * stays 0 until assigned.
     */
    private int id;
    /**
     * Period id and commodity id are both strings kept independently; neither is derived from the
     * other.
     */
    private String commodityPeriodId;
    private String commodityId;
    private String commodityName;
    private String photo;
    /**
     * totalTimes and totalJoinTimes are stored independently, and no getter computes any
     * difference between them.
     */
    private int totalTimes;
    private int totalJoinTimes;
    /**
     * Ints, so these base amounts have no fractional part, unlike value below.
     */
    private int baseChangeMoney;
    private int baseChangeScore;
    private int num;
    /**
     * The getter is getIsDel rather than isDel, so JavaBeans sees a boolean property named isDel.
     */
    private boolean isDel;
    /**
     * An int flag, not a boolean like isDel.
     */
    private int isCrowdfund;
    private String commodityType;
    /**
     * An int integral alongside a double value, the same pairing that Commodity and
     * CommodityDetail use.
     */
    private int integral;
    private double value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCommodityPeriodId() {
        return commodityPeriodId;
    }

    public void setCommodityPeriodId(String commodityPeriodId) {
        this.commodityPeriodId = commodityPeriodId;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }

    public int getTotalJoinTimes() {
        return totalJoinTimes;
    }

    public void setTotalJoinTimes(int totalJoinTimes) {
        this.totalJoinTimes = totalJoinTimes;
    }

    public int getBaseChangeMoney() {
        return baseChangeMoney;
    }

    public void setBaseChangeMoney(int baseChangeMoney) {
        this.baseChangeMoney = baseChangeMoney;
    }

    public int getBaseChangeScore() {
        return baseChangeScore;
    }

    public void setBaseChangeScore(int baseChangeScore) {
        this.baseChangeScore = baseChangeScore;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean getIsDel() {
        return isDel;
    }

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
    }

    public int getIsCrowdfund() {
        return isCrowdfund;
    }

    public void setIsCrowdfund(int isCrowdfund) {
        this.isCrowdfund = isCrowdfund;
    }

    public String getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(String commodityType) {
        this.commodityType = commodityType;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
