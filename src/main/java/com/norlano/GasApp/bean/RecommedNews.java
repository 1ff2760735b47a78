/*
 * Serializable news item with title, body, link and photo, plus the same operateType and
 * operateParams pair that MarketIndexAd uses.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 资讯
 */
public class RecommedNews implements Serializable {
    private String title;
    /**
     * Body text stored as given; there is no length limit or markup handling here.
     */
    private String content;
    private String url;
    private String photo;
    /**
     * Int action code with its raw parameter string; this class neither checks the code's range
     * nor parses the parameters, so "a=1&b=2" stays one string.
     */
    private int operateType;
    private String operateParams;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public String getOperateParams() {
        return operateParams;
    }

    public void setOperateParams(String operateParams) {
        this.operateParams = operateParams;
    }
}
