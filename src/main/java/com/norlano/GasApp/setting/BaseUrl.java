/*
 * Holds the server, image and url_wechat addresses, all derived once at class load from hostName.
 */
package com.norlano.GasApp.setting;

/**
 * 服务器地址：主机取自系统属性 gasapp.host
 */
public class BaseUrl {
    public static final String hostName = System.getProperty("gasapp.host", "http://127.0.0.1:8686");
    public static final String url_img = hostName;
    public static final String url_wechat = hostName + "/wechat/";
}
