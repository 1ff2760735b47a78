/*
 * Adds detail fields to Commodity, so one object carries both the summary and the detail data.
 */
package com.norlano.GasApp.bean;

/**
 * 积分商城商品详情（type 1 为券）
 */
public class CommodityDetail extends Commodity {
    /**
     * A double, so unlike integral it can hold a fractional amount.
     */
    private double value;
    private String companyName;
    /**
     * Int stock count; the setter enforces no lower bound.
     */
    private int stock;
    private String content;
    /**
     * Int code; the class note names 1 as a coupon, and the setter accepts any other value too.
     */
    private int type;
    /**
     * An int used as a flag rather than a boolean, so its meaning rests entirely on the values
     * callers compare it against.
     */
    private int isShowCode;

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsShowCode() {
        return isShowCode;
    }

    public void setIsShowCode(int isShowCode) {
        this.isShowCode = isShowCode;
    }
}
