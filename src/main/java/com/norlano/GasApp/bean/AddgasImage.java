/*
 * Adds an id, an integer type, a description and an isShowManyCount value to the fields inherited
 * from MarketIndexAd. It has plain getters and setters and no checks, so the type may hold any
 * integer.
 */
package com.norlano.GasApp.bean;

/**
 * App 图片项（type 9 启动广告、10 分享码文案、12 首页弹窗）
 */
public class AddgasImage extends MarketIndexAd {
    private String id;
    private int type;
    private int isShowManyCount;
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsShowManyCount() {
        return isShowManyCount;
    }

    public void setIsShowManyCount(int isShowManyCount) {
        this.isShowManyCount = isShowManyCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
