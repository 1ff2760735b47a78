/*
 * Describes one voucher package as a serializable bean: ids, a name, money amounts, pictures,
 * validity text, counts, refund and mode codes, a use rule, station names, a list of
 * VoucherDiscount entries and, once bought, an order id and buy time. UserVoucher extends it, so
 * every field here is also part of each user voucher. All fields are reached only through plain
 * getters and setters with no checks.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 卡包详情（isRefund 1 可退款、2 退款中；modeType 1 不可再购买；remainNum -100 显示 999+）
 */
public class Voucher implements Serializable {
    /**
     * id and voucherId are separate strings, and this class does not tie one to the other.
     */
    private String id;
    private String voucherId;
    private String voucherName;
    /**
     * The three amounts are doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004; round
     * the amounts before showing or comparing them.
     */
    private double payMoney;
    private double oilMoney;
    private double remainMoney;
    private String photo;
    private String photoLarge;
    private String validity;
    /**
     * remainNum is a plain int, and the class comment gives -100 as a display marker, so test for
     * that value before doing any arithmetic on the count.
     */
    private int remainNum;
    private int num;
    /**
     * isRefund and modeType are int codes that default to 0; the codes listed in the class comment
     * are not enforced here.
     */
    private int isRefund;
    private int modeType;
    private String useRule;
    private String stationNames;
    /**
     * discountList stays null until it is set; nothing here creates an empty list.
     */
    private List<VoucherDiscount> discountList;
    private String orderId;
    private String buyTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public String getVoucherName() {
        return voucherName;
    }

    public void setVoucherName(String voucherName) {
        this.voucherName = voucherName;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public double getOilMoney() {
        return oilMoney;
    }

    public void setOilMoney(double oilMoney) {
        this.oilMoney = oilMoney;
    }

    public double getRemainMoney() {
        return remainMoney;
    }

    public void setRemainMoney(double remainMoney) {
        this.remainMoney = remainMoney;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhotoLarge() {
        return photoLarge;
    }

    public void setPhotoLarge(String photoLarge) {
        this.photoLarge = photoLarge;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getIsRefund() {
        return isRefund;
    }

    public void setIsRefund(int isRefund) {
        this.isRefund = isRefund;
    }

    public int getModeType() {
        return modeType;
    }

    public void setModeType(int modeType) {
        this.modeType = modeType;
    }

    public String getUseRule() {
        return useRule;
    }

    public void setUseRule(String useRule) {
        this.useRule = useRule;
    }

    public String getStationNames() {
        return stationNames;
    }

    public void setStationNames(String stationNames) {
        this.stationNames = stationNames;
    }

    public List<VoucherDiscount> getDiscountList() {
        return discountList;
    }

    public void setDiscountList(List<VoucherDiscount> discountList) {
        this.discountList = discountList;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }
}
