/*
 * Serializable summary of a points-shop item: string id, name and photo reference plus an int
 * points cost; CommodityDetail adds the detail fields on top.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 积分商城商品
 */
public class Commodity implements Serializable {
    private String commodityId;
    private String commodityName;
    private String photo;
    /**
     * Whole points as an int; it defaults to 0, and the setter accepts negative values without
     * checks.
     */
    private int integral;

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

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
