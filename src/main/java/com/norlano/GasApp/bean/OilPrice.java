/*
 * Holds one oil type's price, its youpinPrice and a station photo id as a serializable bean with
 * plain getters and setters. Both prices are primitive doubles, so an unset value reads 0.0 and
 * cannot be told apart from a zero price.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

public class OilPrice implements Serializable {
    private double price;
    private String stationPhotoId;
    private String oilType;
    private double youpinPrice;

    public double getPrice() {
        return price;
    }

    public double getYoupinPrice() {
        return youpinPrice;
    }

    public void setYoupinPrice(double youpinPrice) {
        this.youpinPrice = youpinPrice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getStationPhotoId() {
        return stationPhotoId;
    }

    public void setStationPhotoId(String stationPhotoId) {
        this.stationPhotoId = stationPhotoId;
    }

    public String getOilType() {
        return oilType;
    }

    public void setOilType(String oilType) {
        this.oilType = oilType;
    }
}
