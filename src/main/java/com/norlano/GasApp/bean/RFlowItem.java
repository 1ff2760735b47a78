/*
 * Serializable step entry that pairs a display name with an int value.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 退款流程的一步
 */
public class RFlowItem implements Serializable {
    private String name;
    /**
     * Int with default 0; nothing here orders it or checks its range.
     */
    private int val;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVal() {
        return val;
    }

    public void setVal(int val) {
        this.val = val;
    }
}
