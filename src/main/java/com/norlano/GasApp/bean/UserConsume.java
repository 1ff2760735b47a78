/*
 * Holds one transaction record, covering order and payment amounts, status codes, station, vehicle
 * and fuel type, as a mutable Serializable object with plain getters and setters. No field is
 * computed from another; payMoney, consumeMoney and costMoney are each set independently.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 加油记录JSON
 *
 */
public class UserConsume implements Serializable{
    private String id;//交易记录ID
    private String vipConsumeTime;//会员消费时间
    private String carNum;//会员车辆
    private String consumeTime;//消费时间
    private String vipStatus;//状态
    /**
     * An unset value reads as 0, which is neither of the two codes listed, so a record whose type
     * was never set matches neither shop nor fuel.
     */
    private int isGasCommodity;//是否是油品：1商铺 2油品
    private String stationId;//加油站ID
    /**
     * orderStatus, isComment and payType are ints with no codes defined here; each defaults to 0
     * and its setter accepts any value.
     */
    private int orderStatus;//订单状态
    private double payMoney;//实付金额
    private int isComment;//是否已评论
    private int payType;//支付方式
    private double consumeMoney;//订单金额
    private String stationName;//加油站名称
    private String stationLogo;//加油站LOGO
    /**
     * Because 0 is also the first code, an unset oilType reads as the first listed fuel rather
     * than as unknown.
     */
    private int oilType;//油品类型（0=92#,1=95#,2=98#,3=柴油,4=汽油,5=其它油）
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * orderId is a second identifier alongside id; the two are stored independently and neither is
     * filled from the other.
     */
    private String orderId;
    public String getVipConsumeTime() {
        return vipConsumeTime;
    }

    public void setVipConsumeTime(String vipConsumeTime) {
        this.vipConsumeTime = vipConsumeTime;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getConsumeTime() {
        return consumeTime;
    }

    public void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    public int getIsGasCommodity() {
        return isGasCommodity;
    }

    public void setIsGasCommodity(int isGasCommodity) {
        this.isGasCommodity = isGasCommodity;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public double getConsumeMoney() {
        return consumeMoney;
    }

    public void setConsumeMoney(double consumeMoney) {
        this.consumeMoney = consumeMoney;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationLogo() {
        return stationLogo;
    }

    public void setStationLogo(String stationLogo) {
        this.stationLogo = stationLogo;
    }

    public int getOilType() {
        return oilType;
    }

    public void setOilType(int oilType) {
        this.oilType = oilType;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public double getCostMoney() {
        return costMoney;
    }

    public void setCostMoney(double costMoney) {
        this.costMoney = costMoney;
    }

    /**
     * Declared after the accessors but initialized like any field: purchaseCount starts at 0 and
     * costMoney at 0.0 until set.
     */
    private int purchaseCount;//购买数量
    private double costMoney;//消耗金额;
}
