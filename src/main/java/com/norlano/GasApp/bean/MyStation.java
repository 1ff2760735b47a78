/*
 * Serializable saved-station entry holding identity, address, service flags, a group-buy flag, a
 * consume order and a score; MyStationPage pages these entries.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 收藏的加油站
 */
public class MyStation implements Serializable {
    private String id;
    private String name;
    private String location;
    /**
     * Service flags are ints here but strings in GDStation, so code that moves data between the
     * two must convert them.
     */
    private int hasCarWashService;
    private int hasShopping;
    private int hasToilet;
    /**
     * The accessors isIsGroupbuy and setIsGroupbuy make the JavaBeans property name isGroupbuy,
     * unlike groupbuy in GDStation.
     */
    private boolean isGroupbuy;
    /**
     * Int order value, 0 when never set.
     */
    private int consumeOrder;
    /**
     * Float score, while GDStation holds its score as a string.
     */
    private float score;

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

    public int getHasToilet() {
        return hasToilet;
    }

    public void setHasToilet(int hasToilet) {
        this.hasToilet = hasToilet;
    }

    public boolean isIsGroupbuy() {
        return isGroupbuy;
    }

    public void setIsGroupbuy(boolean isGroupbuy) {
        this.isGroupbuy = isGroupbuy;
    }

    public int getConsumeOrder() {
        return consumeOrder;
    }

    public void setConsumeOrder(int consumeOrder) {
        this.consumeOrder = consumeOrder;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
