/*
 * Carries one shared post about a commodity period as a serializable bean. Its text fields hold
 * the title, content, phone, nickname, share and announcement times, and the period it refers to.
 * Each getter returns exactly what its setter stored, and userJoinTimes is the only numeric field.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

public class PostDetial implements Serializable {

    private String commodityShareId;
    private String title;
    /**
     * The phone number is held as a String, which keeps leading zeros and symbols that a numeric
     * type would lose.
     */
    private String phone;
    private String nickname;
    /**
     * announcedTime and shareTime are strings, so any parsing or ordering by time is done by
     * callers.
     */
    private String announcedTime;
    private String commodityPeriodNumber;
    private String shareTime;
    private String commodityName;
    /**
     * String here, unlike the int winNumber in PeriodDetail, so copying between them needs a
     * conversion.
     */
    private String winNumber;
    private String photo;
    /**
     * Only the period's id is stored. No PeriodDetail object is referenced, so a caller that needs
     * the details must look them up separately.
     */
    private String commodityPeriodId;
    private String content;
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int userJoinTimes;

    public int getUserJoinTimes() {
        return userJoinTimes;
    }

    public void setUserJoinTimes(int userJoinTimes) {
        this.userJoinTimes = userJoinTimes;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommodityShareId() {
        return commodityShareId;
    }

    public void setCommodityShareId(String commodityShareId) {
        this.commodityShareId = commodityShareId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAnnouncedTime() {
        return announcedTime;
    }

    public void setAnnouncedTime(String announcedTime) {
        this.announcedTime = announcedTime;
    }

    public String getCommodityPeriodNumber() {
        return commodityPeriodNumber;
    }

    public void setCommodityPeriodNumber(String commodityPeriodNumber) {
        this.commodityPeriodNumber = commodityPeriodNumber;
    }

    public String getShareTime() {
        return shareTime;
    }

    public void setShareTime(String shareTime) {
        this.shareTime = shareTime;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getWinNumber() {
        return winNumber;
    }

    public void setWinNumber(String winNumber) {
        this.winNumber = winNumber;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCommodityPeriodId() {
        return commodityPeriodId;
    }

    public void setCommodityPeriodId(String commodityPeriodId) {
        this.commodityPeriodId = commodityPeriodId;
    }
}
