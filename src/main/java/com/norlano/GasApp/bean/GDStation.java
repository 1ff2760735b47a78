/*
 * Serializable station entry for list and map display, holding identity, address, distance,
 * rating, service flags and coordinates as plain fields behind accessors with no validation.
 * GDStationPm pages these entries.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 加油站（has* 为 "0" 时没有该服务）
 */
public class GDStation implements Serializable {
    private String id;
    private String name;
    private String location;
    /**
     * A double stored as supplied; nothing here converts or rounds it.
     */
    private double distance;
    /**
     * Score is a string here, while MyStation and Comment keep theirs as a float.
     */
    private String score;
    private int consumeOrder;
    /**
     * String flags, unlike the int versions in MyStation; the class note treats "0" as absent, so
     * compare them with equals.
     */
    private String hasCarWashService;
    private String hasShopping;
    private String hasToilet;
    /**
     * The accessors are isGroupbuy() and setGroupbuy, so under JavaBeans naming the property is
     * groupbuy, not isGroupbuy.
     */
    private boolean isGroupbuy;
    /**
     * Coordinates are strings and must be parsed before any distance or map arithmetic.
     */
    private String latitude;
    private String longitude;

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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getConsumeOrder() {
        return consumeOrder;
    }

    public void setConsumeOrder(int consumeOrder) {
        this.consumeOrder = consumeOrder;
    }

    public String getHasCarWashService() {
        return hasCarWashService;
    }

    public void setHasCarWashService(String hasCarWashService) {
        this.hasCarWashService = hasCarWashService;
    }

    public String getHasShopping() {
        return hasShopping;
    }

    public void setHasShopping(String hasShopping) {
        this.hasShopping = hasShopping;
    }

    public String getHasToilet() {
        return hasToilet;
    }

    public void setHasToilet(String hasToilet) {
        this.hasToilet = hasToilet;
    }

    public boolean isGroupbuy() {
        return isGroupbuy;
    }

    public void setGroupbuy(boolean isGroupbuy) {
        this.isGroupbuy = isGroupbuy;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
