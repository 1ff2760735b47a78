/*
 * Serializable voucher entry holding an id, name, count, fuel type, price and photo.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 加油站卡包
 */
public class StationVoucher implements Serializable {
    private String id;
    private String name;
    /**
     * Int count; the setter takes any value, including negatives.
     */
    private int num;
    /**
     * Fuel type kept as a string, as it is in OilGun.
     */
    private String oilType;
    /**
     * Double price, so a total such as price times num can show binary rounding; for example, 0.1
     * times 3 gives 0.30000000000000004.
     */
    private double price;
    private String photo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
