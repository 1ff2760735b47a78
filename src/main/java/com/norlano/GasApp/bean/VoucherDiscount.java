/*
 * Serves both shapes named in the class comment, an oil-type price line or a coupon with worth,
 * spending limit, status, mode type, company name and station names, through this one shared set
 * of fields. Any field a shape never sets stays null or 0.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 油品优惠（oilType, price）或优惠券（voucherStatus 1 已使用、2 已失效）
 */
public class VoucherDiscount implements Serializable {
    private String id;
    private String oilType;
    private double price;
    private String validity;
    private double worth;
    private double limitMoney;
    /**
     * voucherStatus is a String code, unlike the int modeType, so compare it with equals rather
     * than ==.
     */
    private String voucherStatus;
    private int modeType;
    private String companyName;
    private String stationNames;

    /**
     * id has a getter but no setter, so code here cannot change it, and it stays null unless the
     * field is written directly, for example by reflection.
     */
    public String getId() {
        return id;
    }

    public String getOilType() {
        return oilType;
    }

    public void setOilType(String oilType) {
        this.oilType = oilType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public double getWorth() {
        return worth;
    }

    public void setWorth(double worth) {
        this.worth = worth;
    }

    public double getLimitMoney() {
        return limitMoney;
    }

    public void setLimitMoney(double limitMoney) {
        this.limitMoney = limitMoney;
    }

    public String getVoucherStatus() {
        return voucherStatus;
    }

    public void setVoucherStatus(String voucherStatus) {
        this.voucherStatus = voucherStatus;
    }

    public int getModeType() {
        return modeType;
    }

    public void setModeType(int modeType) {
        this.modeType = modeType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getStationNames() {
        return stationNames;
    }

    public void setStationNames(String stationNames) {
        this.stationNames = stationNames;
    }
}
