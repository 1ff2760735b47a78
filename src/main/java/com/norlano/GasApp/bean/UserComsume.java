/*
 * Holds the details of one consumption at a station, covering amounts, rating, station identity
 * and fuel data, as a mutable Serializable object whose getters and setters store and return
 * values unchanged. It nests a CommentDefault object for default comment content.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 消费json
 */
public class UserComsume implements Serializable {
    private String userConsumeId;//用户消费id
    private double consumeMoney;//消费总金额
    private double saveMoney;//优惠金额
    /**
     * commentScore and score are kept separately, one as an int and one as a string; neither
     * setter updates the other, so callers must set both if both are read.
     */
    private int commentScore;//评论分数
    private String score;//星星数值
    private String stationId;//加油站ID
    private String stationName;//加油站名称
    /**
     * An unset type reads as 0, which lies outside the 1 to 4 codes listed here.
     */
    private int stationType;//加油站类型 1中石油站  2中石化站 3第三方站 4地下站点
    private String oilType;//油品类型
    private boolean isRecorded;//是否记录
    private String stationLogo;//加油站LOGO
    private double avgConsumption;//平均油耗
    private double oilPrice;//油价

    public double getOilPrice() {
        return oilPrice;
    }

    public void setOilPrice(double oilPrice) {
        this.oilPrice = oilPrice;
    }

    public double getAvgConsumption() {
        return avgConsumption;
    }

    public void setAvgConsumption(double avgConsumption) {
        this.avgConsumption = avgConsumption;
    }

    public CommentDefault getCommentContentDefault() {
        return commentContentDefault;
    }

    public void setCommentContentDefault(CommentDefault commentContentDefault) {
        this.commentContentDefault = commentContentDefault;
    }

    /**
     * Declared after its accessors but initialized like any field, so it is null until
     * setCommentContentDefault is called.
     */
    private CommentDefault commentContentDefault;

    public String getUserConsumeId() {
        return userConsumeId;
    }

    public void setUserConsumeId(String userConsumeId) {
        this.userConsumeId = userConsumeId;
    }

    public double getConsumeMoney() {
        return consumeMoney;
    }

    public void setConsumeMoney(double consumeMoney) {
        this.consumeMoney = consumeMoney;
    }

    public double getSaveMoney() {
        return saveMoney;
    }

    public void setSaveMoney(double saveMoney) {
        this.saveMoney = saveMoney;
    }

    public int getCommentScore() {
        return commentScore;
    }

    public void setCommentScore(int commentScore) {
        this.commentScore = commentScore;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public int getStationType() {
        return stationType;
    }

    public void setStationType(int stationType) {
        this.stationType = stationType;
    }

    public String getOilType() {
        return oilType;
    }

    public void setOilType(String oilType) {
        this.oilType = oilType;
    }

    public String getStationLogo() {
        return stationLogo;
    }

    public void setStationLogo(String stationLogo) {
        this.stationLogo = stationLogo;
    }

    /**
     * By JavaBeans naming the boolean getter isIsRecorded and setter setIsRecorded define a
     * property called isRecorded, the same as the field; renaming either method changes that
     * property name.
     */
    public boolean isIsRecorded() {
        return isRecorded;
    }

    public void setIsRecorded(boolean isRecorded) {
        this.isRecorded = isRecorded;
    }
}
