/*
 * Result of a verification-code request: the vercode string, the mobile number and a registered
 * flag.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 验证码结果（vercode = MD5(验证码 + APPAPIKey)）
 */
public class Vcode implements Serializable {
    private String vercode;
    private String mobile;
    /**
     * The field isRegist has accessors named isIsRegist and setIsRegist; keep those names in step
     * if either one is renamed.
     */
    private boolean isRegist;

    public String getVercode() {
        return vercode;
    }

    public void setVercode(String vercode) {
        this.vercode = vercode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isIsRegist() {
        return isRegist;
    }

    public void setIsRegist(boolean isRegist) {
        this.isRegist = isRegist;
    }
}
