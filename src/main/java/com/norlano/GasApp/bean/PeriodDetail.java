/*
 * Holds the details of one commodity period as a serializable bean. It covers the commodity's
 * identity and photos, the period's status and counters, one user's profile fields and a list of
 * PeriodPurchase entries. Every accessor stores or returns its field unchanged. No total, status
 * or time is derived or checked against another, so callers must keep related counters consistent
 * themselves.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;
import java.util.List;

public class PeriodDetail implements Serializable {

    private String commodityId;
    private String commodityName;
    /**
     * The period id and period number are strings, so ordering or arithmetic on them needs parsing
     * by the caller.
     */
    private String commodityPeriodId;
    private String commodityPeriodNumber;
    private String photo;
    private String type;
    private String content;
    /**
     * updateTime and announcedTime are text while serverTime is a long, so comparing them needs a
     * conversion in calling code.
     */
    private String updateTime;
    private String announcedTime;
    /**
     * Int status code with no validation in the setter. An unset status reads as 0.
     */
    private int commodityPeriodStaus;
    /**
     * totalTimes, totalJoinTimes and userJoinTimes are separate counters. Nothing here checks that
     * the user's joins stay within the totals.
     */
    private int totalTimes;
    /**
     * baseChangeMoney and baseChangeScore are whole-number ints, so they hold no fractional part
     * and read 0 until set.
     */
    private int baseChangeMoney;
    private int baseChangeScore;
    private String userIpAddress;
    private String userCode;
    private String nickName;
    private String headUrl;
    private String largePhoto;
    /**
     * Int here, whereas PostDetial and RecordPeriod keep winNumber as a String, so moving the
     * value between these beans needs a conversion.
     */
    private int winNumber;
    private int userJoinTimes;
    private int totalJoinTimes;
    private int userPurchaseCount;
    /**
     * Primitive long, so it is 0 until set. This class fixes no unit for it.
     */
    private long serverTime;
    /**
     * Null until set. getUserPurchaseList returns the stored list itself, not a copy.
     * userPurchaseCount is a separate field that is not derived from this list's size.
     */
    private List<PeriodPurchase> userPurchaseList;

    public String getLargePhoto() {
        return largePhoto;
    }

    public void setLargePhoto(String largePhoto) {
        this.largePhoto = largePhoto;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getUserPurchaseCount() {
        return userPurchaseCount;
    }

    public void setUserPurchaseCount(int userPurchaseCount) {
        this.userPurchaseCount = userPurchaseCount;
    }

    public List<PeriodPurchase> getUserPurchaseList() {
        return userPurchaseList;
    }

    public void setUserPurchaseList(List<PeriodPurchase> userPurchaseList) {
        this.userPurchaseList = userPurchaseList;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommodityPeriodId() {
        return commodityPeriodId;
    }

    public void setCommodityPeriodId(String commodityPeriodId) {
        this.commodityPeriodId = commodityPeriodId;
    }

    public String getCommodityPeriodNumber() {
        return commodityPeriodNumber;
    }

    public void setCommodityPeriodNumber(String commodityPeriodNumber) {
        this.commodityPeriodNumber = commodityPeriodNumber;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getCommodityPeriodStaus() {
        return commodityPeriodStaus;
    }

    public void setCommodityPeriodStaus(int commodityPeriodStaus) {
        this.commodityPeriodStaus = commodityPeriodStaus;
    }

    public int getTotalJoinTimes() {
        return totalJoinTimes;
    }

    public void setTotalJoinTimes(int totalJoinTimes) {
        this.totalJoinTimes = totalJoinTimes;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }

    public int getBaseChangeMoney() {
        return baseChangeMoney;
    }

    public void setBaseChangeMoney(int baseChangeMoney) {
        this.baseChangeMoney = baseChangeMoney;
    }

    public int getBaseChangeScore() {
        return baseChangeScore;
    }

    public void setBaseChangeScore(int baseChangeScore) {
        this.baseChangeScore = baseChangeScore;
    }

    public String getUserIpAddress() {
        return userIpAddress;
    }

    public void setUserIpAddress(String userIpAddress) {
        this.userIpAddress = userIpAddress;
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

    public int getWinNumber() {
        return winNumber;
    }

    public void setWinNumber(int winNumber) {
        this.winNumber = winNumber;
    }

    public String getAnnouncedTime() {
        return announcedTime;
    }

    public void setAnnouncedTime(String announcedTime) {
        this.announcedTime = announcedTime;
    }

    public int getUserJoinTimes() {
        return userJoinTimes;
    }

    public void setUserJoinTimes(int userJoinTimes) {
        this.userJoinTimes = userJoinTimes;
    }
}
