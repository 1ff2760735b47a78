/*
 * Serializable ad entry holding a photo, a URL and an action type with its parameters.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * U市场首页广告（operateType 0~7 决定点击后的去向，operateParams 为 k=v&k=v）
 */
public class MarketIndexAd implements Serializable {
    private String photo;
    private String url;
    /**
     * An int code; the class note gives 0 to 7, but the setter accepts any int.
     */
    private int operateType;
    /**
     * Kept raw; splitting it into pairs, for example "a=1&b=2" into a=1 and b=2, is left to
     * whatever reads this field.
     */
    private String operateParams;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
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
