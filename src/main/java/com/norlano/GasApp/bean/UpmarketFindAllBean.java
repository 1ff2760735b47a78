/*
 * Holds one entry of a commodity period listing: period id, photo, name and type, a reward
 * nickname, the period status, join counts, and the announced win number and time. The fields have
 * no access modifier, so any class in this package can read or write them directly as well as
 * through the getters and setters.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

public class UpmarketFindAllBean implements Serializable {
    String commodityPeriodId;
    String commodityPhoto;
    String commodityName;
    String userRewardNickName;
    String commodityType;
    /**
     * An int whose values this class does not define; it defaults to 0.
     */
    int periodStatus;
    /**
     * number, totalTimes and userJoinTimes are independent ints; the setters accept any int,
     * including negatives, and relate none of the three to another.
     */
    int number;
    int totalTimes;
    int userJoinTimes;
    /**
     * Kept as text and stored without parsing, like the other String fields.
     */
    String announcedTime;
    int winNumber;

    public int getUserJoinTimes() {
        return userJoinTimes;
    }

    public void setUserJoinTimes(int userJoinTimes) {
        this.userJoinTimes = userJoinTimes;
    }

    public String getAnnouncedTime() {
        return announcedTime;
    }

    public void setAnnouncedTime(String announcedTime) {
        this.announcedTime = announcedTime;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(String commodityType) {
        this.commodityType = commodityType;
    }

    public int getWinNumber() {
        return winNumber;
    }

    public void setWinNumber(int winNumber) {
        this.winNumber = winNumber;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getUserRewardNickName() {
        return userRewardNickName;
    }

    public void setUserRewardNickName(String userRewardNickName) {
        this.userRewardNickName = userRewardNickName;
    }

    public int getPeriodStatus() {
        return periodStatus;
    }

    public void setPeriodStatus(int periodStatus) {
        this.periodStatus = periodStatus;
    }

    public String getCommodityPeriodId() {
        return commodityPeriodId;
    }

    public void setCommodityPeriodId(String commodityPeriodId) {
        this.commodityPeriodId = commodityPeriodId;
    }

    public String getCommodityPhoto() {
        return commodityPhoto;
    }

    public void setCommodityPhoto(String commodityPhoto) {
        this.commodityPhoto = commodityPhoto;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }
}
