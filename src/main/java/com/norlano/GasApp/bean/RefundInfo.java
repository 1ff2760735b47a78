/*
 * Selectable refund reason with a display name, a string value and a check flag.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 退款原因
 */
public class RefundInfo implements Serializable {
    private String name;
    private String val;
    /**
     * False by default; nothing here limits how many reasons are checked at once.
     */
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
