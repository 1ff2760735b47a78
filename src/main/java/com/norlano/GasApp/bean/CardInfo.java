/*
 * Serializable record of a bank card's type code, issuer and partial card number, all strings
 * stored as given.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 银行卡信息（cardType 0001 信用卡）
 */
public class CardInfo implements Serializable {
    /**
     * A string, so a code such as the documented 0001 keeps its leading zeros.
     */
    private String cardType;
    private String issuer;
    /**
     * Holds whatever part of the number is supplied; no masking or length check happens here.
     */
    private String subPan;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public String getSubPan() {
        return subPan;
    }

    public void setSubPan(String subPan) {
        this.subPan = subPan;
    }
}
