/*
 * Serializable fuel option with a display name, a string value and a description.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 油品
 */
public class OilType implements Serializable {
    private String name;
    /**
     * Kept separate from name, so the display text can differ from the stored code.
     */
    private String val;
    private String description;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
