/*
 * Holds the app's start-up data as one serializable object: a version number and name, a
 * forced-update flag, text content, a url and md5 string, lists of AddgasImage and OilType items,
 * the functionSwcith string and the newKey, newPrivateKey and newTableId strings. Each field is
 * read and written only through a plain getter and setter with no checks, so a field that is never
 * set stays null, 0 or false.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * App 初始化信息
 */
public class UpimInit implements Serializable {
    /**
     * version is an int and versionName a String; they are set separately, and nothing here keeps
     * the two in step.
     */
    private int version;
    private boolean forceUpdate;
    private String versionName;
    private String content;
    private String url;
    /**
     * md5 is stored as given; this class computes and checks no digest.
     */
    private String md5;
    private List<AddgasImage> appItemInfo;
    /**
     * Keep the functionSwcith spelling in the field, getter and setter together, because renaming
     * any one of them changes the property name that reflective mappers see.
     */
    private String functionSwcith;
    private List<OilType> oilTypeList;
    private String newKey;
    private String newPrivateKey;
    private String newTableId;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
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

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public List<AddgasImage> getAppItemInfo() {
        return appItemInfo;
    }

    public void setAppItemInfo(List<AddgasImage> appItemInfo) {
        this.appItemInfo = appItemInfo;
    }

    public String getFunctionSwcith() {
        return functionSwcith;
    }

    public void setFunctionSwcith(String functionSwcith) {
        this.functionSwcith = functionSwcith;
    }

    public List<OilType> getOilTypeList() {
        return oilTypeList;
    }

    public void setOilTypeList(List<OilType> oilTypeList) {
        this.oilTypeList = oilTypeList;
    }

    public String getNewKey() {
        return newKey;
    }

    public void setNewKey(String newKey) {
        this.newKey = newKey;
    }

    public String getNewPrivateKey() {
        return newPrivateKey;
    }

    public void setNewPrivateKey(String newPrivateKey) {
        this.newPrivateKey = newPrivateKey;
    }

    public String getNewTableId() {
        return newTableId;
    }

    public void setNewTableId(String newTableId) {
        this.newTableId = newTableId;
    }
}
