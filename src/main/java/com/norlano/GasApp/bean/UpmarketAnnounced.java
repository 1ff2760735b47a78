/*
 * Describes one announced commodity period: the period id and status, a number, a win number, the
 * user's join count, and a user's code, nickname, head image, IP address and announcement time.
 * All members are plain fields with getters and setters. Nothing compares or validates them
 * against one another.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

public class UpmarketAnnounced implements Serializable {
    /**
     * number, winNumber, periodStatus and userJoinTimes are ints that start at 0, so an unset
     * value can't be told apart from a real 0.
     */
    private int number;
    private String headUrl;
    private int winNumber;
    private String userCode;
    private int periodStatus;
    private String nickName;
    private String commodityPeriodId;
    /**
     * A String that is never parsed here; ordering or formatting by time is left to the code that
     * reads it.
     */
    private String announcedTime;
    private String userIpAddress;
    private int userJoinTimes;

    public int getUserJoinTimes() {
        return userJoinTimes;
    }

    public void setUserJoinTimes(int userJoinTimes) {
        this.userJoinTimes = userJoinTimes;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAnnouncedTime() {
        return announcedTime;
    }

    public void setAnnouncedTime(String announcedTime) {
        this.announcedTime = announcedTime;
    }

    public String getUserIpAddress() {
        return userIpAddress;
    }

    public void setUserIpAddress(String userIpAddress) {
        this.userIpAddress = userIpAddress;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getWinNumber() {
        return winNumber;
    }

    public void setWinNumber(int winNumber) {
        this.winNumber = winNumber;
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
}
