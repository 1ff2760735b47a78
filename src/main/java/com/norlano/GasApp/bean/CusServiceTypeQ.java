/*
 * Serializable question category holding an id, a title and an icon reference string.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 客服问题分类
 */
public class CusServiceTypeQ implements Serializable {
    private String id;
    private String title;
    /**
     * Stored as given; this class neither loads nor checks the icon reference.
     */
    private String ico;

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

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }
}
