/*
 * Carries seven string payment parameters: app id, partner id, prepay id, package, nonce,
 * timestamp and signature, each with a plain getter and setter.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 微信支付参数
 */
public class WXPay implements Serializable {
    private String appId;
    private String partnerid;
    private String prepayid;
    /**
     * The field is named packageStr because package is a reserved Java word and cannot be used as
     * a field name.
     */
    private String packageStr;
    private String noncestr;
    /**
     * timestamp is a String, so it is passed on as received and is never converted to a number
     * here.
     */
    private String timestamp;
    private String paySign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public void setPackageStr(String packageStr) {
        this.packageStr = packageStr;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }
}
