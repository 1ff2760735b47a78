/*
 * Holds a user's car list and an integral value stored as a String.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;
import java.util.List;

public class MyCarNum implements Serializable{
	
	/**
	 * These fields are public, so callers can bypass the setters.
	 */
	public List<UserCar> dataList;
	public String integral;
	
	public String getIntegral() {
		return integral;
	}
	public void setIntegral(String integral) {
		this.integral = integral;
	}
	public List<UserCar> getDataList() {
		return dataList;
	}
	public void setDataList(List<UserCar> dataList) {
		this.dataList = dataList;
	}

}
