package com.norlano.GasApp.utils;

/**
 * @Title: Constants.java
 * @Type: Constants
 * @Description: TODO(常量)
 */
public class Constants {
	//QQ ID
	public static final String QQID = "YOUR_QQ_APP_ID";


	//API_KEY
	public static String APPAPIKey = "YOUR_API_KEY";
}
