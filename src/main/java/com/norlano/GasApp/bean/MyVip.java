/*
 * Carries one record for a vip list as a serializable bean made mostly of string fields. Each
 * getter and setter stores and returns its value unchanged. Values such as the consumed money,
 * time and status stay as text, so any parsing, formatting or comparison happens in calling code.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

public class MyVip implements Serializable {
    private String id;
    private String logo;
    private String name;
    private String consumeTime;
    private String vipOilType;
    /**
     * Kept as a String rather than a number, so arithmetic on it needs parsing by the caller, and
     * no numeric check happens on set.
     */
    private String consumeMoney;
    private String carnum;
    private String orderId;
    /**
     * vipStatus and isCommnet are strings while isUpdateVip is an int, so callers must compare
     * each in its own type.
     */
    private String vipStatus;
    private String isCommnet;
    private String stationId;
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int isUpdateVip;

    public int getIsUpdateVip() {
        return isUpdateVip;
    }

    public void setIsUpdateVip(int isUpdateVip) {
        this.isUpdateVip = isUpdateVip;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getConsumeTime() {
        return consumeTime;
    }

    public void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
    }

    public String getVipOilType() {
        return vipOilType;
    }

    public void setVipOilType(String vipOilType) {
        this.vipOilType = vipOilType;
    }

    public String getConsumeMoney() {
        return consumeMoney;
    }

    public void setConsumeMoney(String consumeMoney) {
        this.consumeMoney = consumeMoney;
    }

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getIsCommnet() {
        return isCommnet;
    }

    public void setIsCommnet(String isCommnet) {
        this.isCommnet = isCommnet;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }
}
