/*
 * Serializable title and content pair for a station's event, both strings stored as given.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 加油站活动
 */
public class StationActivity implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
