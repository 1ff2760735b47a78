/*
 * Describes one period record as a serializable bean. It holds the commodity's id, name and photo,
 * counters for joins and purchases, the winning number, the announcement time, a nickname and a
 * head image URL. Getters return what the setters stored, and no field is computed from another.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

public class RecordPeriod implements Serializable {

    private String commodityPeriodId;
    private String commodityName;
    private String photo;
    private int number;
    /**
     * String, matching PostDetial but not the int winNumber in PeriodDetail.
     */
    private String winNumber;
    private int userJoinTimes;
    private String announcedTime;
    /**
     * totalJoinTimes, totalTimes, userJoinTimes and purchaseCount are independent ints. Nothing
     * here checks that the user's joins stay within the totals.
     */
    private int totalJoinTimes;
    private int purchaseCount;
    /**
     * Starts as an empty string rather than null, so getHeadUrl returns a non-null value until the
     * setter is called. Calling setHeadUrl(null) removes that guarantee.
     */
    private String headUrl = "";
    private String nickname;
    /**
     * periodStatus and isShare accept any int on set, and both read as 0 until set.
     */
    private int periodStatus;
    private int isShare;
    private int totalTimes;

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }

    public String getCommodityPeriodId() {
        return commodityPeriodId;
    }

    public void setCommodityPeriodId(String commodityPeriodId) {
        this.commodityPeriodId = commodityPeriodId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getWinNumber() {
        return winNumber;
    }

    public void setWinNumber(String winNumber) {
        this.winNumber = winNumber;
    }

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

    public int getTotalJoinTimes() {
        return totalJoinTimes;
    }

    public void setTotalJoinTimes(int totalJoinTimes) {
        this.totalJoinTimes = totalJoinTimes;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getPeriodStatus() {
        return periodStatus;
    }

    public void setPeriodStatus(int periodStatus) {
        this.periodStatus = periodStatus;
    }
}
