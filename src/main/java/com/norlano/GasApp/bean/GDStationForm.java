/*
 * Carries the same home and company station fields as the often-used station bean, plus a record
 * id and an extra pm object, so the data can be handled as one form. The setters store values as
 * given.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

public class GDStationForm implements Serializable{
	
	private String id;					//返回的实体 id
	/**
	 * As in the other station bean, each station's id, name and address are independent fields
	 * that the caller must update together.
	 */
	private String homeStationId;		//家 加油站id
	private String homeStationName;		//家 加油站名称
	private String companyStationName;	//公司 加油站名称
	private String homeStationAddress;	//家加油站 地址
	private String companyStationId;		//公司 加油站id
	private String companyStationAddress;	//公司 加油站地址


	/**
	 * Java serialization of the form also needs the class of pm to be serializable; pm is null
	 * until set.
	 */
	private	GDStationPm	pm;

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
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public GDStationPm getPm() {
		return pm;
	}
	public void setPm(GDStationPm pm) {
		this.pm = pm;
	}
}
