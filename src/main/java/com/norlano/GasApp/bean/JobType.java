/*
 * Selectable option: a display name, a string value and a checked flag.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 职业
 */
public class JobType implements Serializable {
    private String name;
    private String val;
    /**
     * False by default; each instance keeps its own flag, so any single-choice behavior is up to
     * the caller.
     */
    private boolean checked;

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
