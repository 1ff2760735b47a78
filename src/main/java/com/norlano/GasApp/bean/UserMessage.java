/*
 * One message: title, content, creation time, an image url, a link url, and an operateType int
 * paired with a free-form operateParams string, all plain fields with getters and setters.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 消息
 */
public class UserMessage implements Serializable {
    private String title;
    private String content;
    /**
     * createTime is kept as a String and is never parsed into a date here.
     */
    private String createTime;
    private String imageUrl;
    private String url;
    /**
     * operateType and operateParams are stored as given; this class does not interpret the type or
     * parse the params, so whoever reads the message decides how the two go together.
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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
