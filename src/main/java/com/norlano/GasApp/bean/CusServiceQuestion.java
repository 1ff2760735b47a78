/*
 * Serializable question entry made of an id and a title; QuestionList pages these.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 客服问题
 */
public class CusServiceQuestion implements Serializable {
    /**
     * Null until set; nothing here checks it.
     */
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
