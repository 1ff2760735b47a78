/*
 * Adds an oil type, a unit price and an order status to the Voucher fields, for one item in the
 * user's voucher list.
 */
package com.norlano.GasApp.bean;

/**
 * 我的卡包（orderStatus 10 未使用、100 已使用、200 已过期、300 退款中、400 已退款）
 */
public class UserVoucher extends Voucher {
    private String oilType;
    private double price;
    /**
     * orderStatus is a raw int code whose listed values are not enforced, and it defaults to 0,
     * which is none of them.
     */
    private int orderStatus;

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

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
