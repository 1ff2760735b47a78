/*
 * Serializable wrapper around one string value, null until setVal is called.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 默认评论
 */
public class CommentDefault implements Serializable {
    private String val;

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
