/*
 * Pairs a display name with a value string for one age bracket. Being Serializable, it can be put
 * in an intent or bundle.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 年龄段
 */
public class AgeType implements Serializable {
    private String name;
    private String val;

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
}
