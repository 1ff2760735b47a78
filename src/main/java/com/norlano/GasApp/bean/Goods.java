/*
 * Serializable goods item combining catalog fields (id, owning station, name, photo, two prices)
 * with int counters and a check field. GoodsList pages these items, and GoodsStock inherits every
 * field unchanged.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 非油商品（购物车存于本地库，stationId 为所属加油站）
 */
public class Goods implements Serializable {
    private String id;
    private String stationId;
    private String name;
    private String photo;
    /**
     * Both prices are doubles, so sums over many items can drift by binary rounding; nothing here
     * rounds them.
     */
    private double money;
    private double saleMoney;
    private int soldNumber;
    /**
     * num, soldNumber, stock and purchaseCount are independent ints; no setter compares num
     * against stock or clamps negatives.
     */
    private int num;
    private int stock;
    /**
     * An int rather than a boolean; the setter accepts any value.
     */
    private int check;
    private int purchaseCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getSaleMoney() {
        return saleMoney;
    }

    public void setSaleMoney(double saleMoney) {
        this.saleMoney = saleMoney;
    }

    public int getSoldNumber() {
        return soldNumber;
    }

    public void setSoldNumber(int soldNumber) {
        this.soldNumber = soldNumber;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }
}
