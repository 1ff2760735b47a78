/*
 * Holds a user's two often-used stations, one for home and one for the company, each as an id,
 * name and address, plus a record id. The setters store values as given and do no checks, and
 * every field is a String that stays null until set.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
	经常去 加油站 的实体类
*/

public class AlwaysGoStation implements Serializable{

	/**
	 * Record id, kept in its own field apart from either station id below.
	 */
	private String id;
	/**
	 * The home id, name and address are three unrelated fields, so changing the station means
	 * setting all three; nothing keeps them in step.
	 */
	private String homeStationId;		//家 加油站id
	private String homeStationName;		//家 加油站名称
	private String companyStationName;	//公司 加油站名称
	private String homeStationAddress;	//家加油站 地址
	/**
	 * The company fields are declared in a different order from the home ones but mirror them one
	 * to one.
	 */
	private String companyStationId;		//公司 加油站id
	private String companyStationAddress;	//公司 加油站地址


	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getHomeStationId() {
		return homeStationId;
	}
	public void setHomeStationId(String homeStationId) {
		this.homeStationId = homeStationId;
	}
	public String getHomeStationName() {
		return homeStationName;
	}
	public void setHomeStationName(String homeStationName) {
		this.homeStationName = homeStationName;
	}
	public String getCompanyStationName() {
		return companyStationName;
	}
	public void setCompanyStationName(String companyStationName) {
		this.companyStationName = companyStationName;
	}
	public String getHomeStationAddress() {
		return homeStationAddress;
	}
	public void setHomeStationAddress(String homeStationAddress) {
		this.homeStationAddress = homeStationAddress;
	}
	public String getCompanyStationId() {
		return companyStationId;
	}
	public void setCompanyStationId(String companyStationId) {
		this.companyStationId = companyStationId;
	}
	public String getCompanyStationAddress() {
		return companyStationAddress;
	}
	public void setCompanyStationAddress(String companyStationAddress) {
		this.companyStationAddress = companyStationAddress;
	}

}
