/*
 * Serializable invoice title holding an id and its text, plus a choose flag.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 发票抬头
 */
public class Invoice implements Serializable {
    private String id;
    private String title;
    /**
     * Selection flag, false by default; nothing here keeps only one Invoice chosen at a time.
     */
    private boolean choose;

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

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
