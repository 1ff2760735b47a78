/*
 * Holds one purchasable voucher listing, including station name, image address, validity text,
 * fuel amount and price, as a mutable Serializable object with plain getters and setters.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 类 描 述：VIP卡包交易记录bean
 */

public class VoucherBuy implements Serializable {
    private String voucherId;//卡包ID
    private String stationName;//加油站名称
    /**
     * Validity is kept as free text, so no date parsing or expiry check happens here.
     */
    private String validity;//有效期
    private String photoUrl;//加油站名称图
    private double oilMoney;//加多少钱
    /**
     * oilMoney and payMoney are independent doubles; no difference between them is computed in
     * this class.
     */
    private double payMoney;//需要支付多少钱
    private String couponMsg;//卡包文字备注

    public String getCouponMsg() {
        return couponMsg;
    }

    public void setCouponMsg(String couponMsg) {
        this.couponMsg = couponMsg;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public double getOilMoney() {
        return oilMoney;
    }

    public void setOilMoney(double oilMoney) {
        this.oilMoney = oilMoney;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}
