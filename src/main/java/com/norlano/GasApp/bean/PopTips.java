/*
 * Serializable tip holding an int type code and text content; no mapping of the type code is
 * defined here.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 提示
 */
public class PopTips implements Serializable {
    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
