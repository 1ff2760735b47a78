/*
 * Holds one gas station's listing data as a plain serializable bean. Each private field is read
 * and written only through its own getter and setter, with no validation and no value derived from
 * another, so whatever a caller sets is returned unchanged. Coordinates are kept as strings,
 * distance is a boxed Double and the prices are primitive doubles, so callers must convert or
 * null-check each in its own way.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

public class MyStationList implements Serializable {
    private int consumeOrder;
    /**
     * Boxed Double, unlike the primitive price fields, so it starts as null rather than 0.0, and
     * an unset distance can be told apart from a real zero.
     */
    private Double distance;
    private String id;
    /**
     * Latitude and longitude are stored as text. Any numeric use needs the caller to parse them,
     * and a malformed string is not rejected on set.
     */
    private String latitude;
    private String location;
    private String longitude;
    private String name;
    private String logoUrl;
    private String oilType;
    private String score;
    /**
     * The has* fields and isCooperate are plain ints. Their setters accept any value, so nothing
     * in this class limits them to a fixed set, and an unset one reads as 0.
     */
    private int hasCarWashService;
    private int hasShopping;
    private int hasToilet;
    /**
     * Primitive double, so an unset price reads as 0.0 and cannot be told apart from a real zero
     * price; youpinPrice behaves the same way.
     */
    private double price_;
    private double youpinPrice;
    /**
     * Boolean property exposed as isGroupbuy() and setGroupbuy, following the JavaBean naming for
     * booleans. It is false until set.
     */
    private boolean isGroupbuy;
    private String preferentialTitle;
    private int isCooperate;

    public double getPrice_() {
        return price_;
    }

    public void setPrice_(double price_) {
        this.price_ = price_;
    }

    public double getYoupinPrice() {
        return youpinPrice;
    }

    public void setYoupinPrice(double youpinPrice) {
        this.youpinPrice = youpinPrice;
    }

    public boolean isGroupbuy() {
        return isGroupbuy;
    }

    public void setGroupbuy(boolean groupbuy) {
        isGroupbuy = groupbuy;
    }

    public String getPreferentialTitle() {
        return preferentialTitle;
    }

    public void setPreferentialTitle(String preferentialTitle) {
        this.preferentialTitle = preferentialTitle;
    }

    public int getIsCooperate() {
        return isCooperate;
    }

    public void setIsCooperate(int isCooperate) {
        this.isCooperate = isCooperate;
    }

    public int getConsumeOrder() {
        return consumeOrder;
    }

    public void setConsumeOrder(int consumeOrder) {
        this.consumeOrder = consumeOrder;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the stored reference as is, possibly null. Assigning it to a primitive double
     * unboxes it and throws NullPointerException when no distance was set.
     */
    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getHasCarWashService() {
        return hasCarWashService;
    }

    public void setHasCarWashService(int hasCarWashService) {
        this.hasCarWashService = hasCarWashService;
    }

    public int getHasShopping() {
        return hasShopping;
    }

    public void setHasShopping(int hasShopping) {
        this.hasShopping = hasShopping;
    }

    public String getOilType() {
        return oilType;
    }

    public void setOilType(String oilType) {
        this.oilType = oilType;
    }

    public int getHasToilet() {
        return hasToilet;
    }

    public void setHasToilet(int hasToilet) {
        this.hasToilet = hasToilet;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
