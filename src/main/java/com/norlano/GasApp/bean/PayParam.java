/*
 * Wraps an AliPay and a WXPay parameter object, each reached through its own getter and setter.
 * Either may be null when not set, and nothing here requires that exactly one is present.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

public class PayParam implements Serializable {

    private AliPay aliParam;
    private WXPay wxParam;

    public WXPay getWxParam() {
        return wxParam;
    }

    public void setWxParam(WXPay wxParam) {
        this.wxParam = wxParam;
    }

    public AliPay getAliParam() {
        return aliParam;
    }

    public void setAliParam(AliPay aliParam) {
        this.aliParam = aliParam;
    }
}
