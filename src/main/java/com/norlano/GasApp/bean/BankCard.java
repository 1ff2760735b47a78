/*
 * Holds one payment option's card details, icon, pay type and two UI flags. It is Serializable and
 * does no checks. The booleans start false.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 银行卡（payType 0 已绑卡、1 新卡、2 微信、3 支付宝）
 */
public class BankCard implements Serializable {
    private String storablePan;
    private String phoneNo;
    private String issuer;
    private String cardType;
    private String cardIco;
    private int payType;
    /**
     * Whether this option is the chosen one; nothing here keeps only one option selected at a
     * time.
     */
    private boolean paySelect;
    /**
     * A plain flag with no behaviour tied to it in this class.
     */
    private boolean unExpand;

    public String getStorablePan() {
        return storablePan;
    }

    public void setStorablePan(String storablePan) {
        this.storablePan = storablePan;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardIco() {
        return cardIco;
    }

    public void setCardIco(String cardIco) {
        this.cardIco = cardIco;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public boolean isPaySelect() {
        return paySelect;
    }

    public void setPaySelect(boolean paySelect) {
        this.paySelect = paySelect;
    }

    public boolean isUnExpand() {
        return unExpand;
    }

    public void setUnExpand(boolean unExpand) {
        this.unExpand = unExpand;
    }
}
