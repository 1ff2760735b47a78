/*
 * Collects the fields of a card-binding request as strings through plain getters and setters. It
 * is Serializable so it can be passed between screens. No format or length checks happen here, so
 * number, expiry, CVV and phone values are used as entered.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 绑卡参数
 */
public class BindCardParam implements Serializable {
    private String cardNum;
    private String cardHolderId;
    private String cardHolderName;
    private String idType;
    private String phoneNo;
    /**
     * Kept as a plain string; its format is not enforced here.
     */
    private String expiredDate;
    private String cvv2;
    /**
     * A free-form string; this class gives it no meaning.
     */
    private String type;
    private String sourceId;
    private String sourceTemp;

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCardHolderId() {
        return cardHolderId;
    }

    public void setCardHolderId(String cardHolderId) {
        this.cardHolderId = cardHolderId;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceTemp() {
        return sourceTemp;
    }

    public void setSourceTemp(String sourceTemp) {
        this.sourceTemp = sourceTemp;
    }
}
