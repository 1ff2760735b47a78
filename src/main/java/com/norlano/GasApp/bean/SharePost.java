/*
 * Holds one shared post about a commodity: its text, id, title, the poster's phone and head image,
 * the period, the time, the commodity name and a photo. Every field is a String with a plain
 * getter and setter, so times and period numbers are kept as text and never parsed here. Any
 * formatting or comparison happens in the code that reads them.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

public class SharePost implements Serializable{
	private String content;//晒单内容
	private String commodityShareId;//晒单Id
	private String title;//晒单标题
	private String phone;//手机号
	private String commodityPeriodNumber;//商品期数
	private String shareTime;//晒单时间
	private String commodityName;//商品名称
	private String headUrl;//头像
	/**
	 * Unlike the fields above, it has no note; like every field here it stays null until set.
	 */
	private String photo;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCommodityShareId() {
		return commodityShareId;
	}

	public void setCommodityShareId(String commodityShareId) {
		this.commodityShareId = commodityShareId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCommodityPeriodNumber() {
		return commodityPeriodNumber;
	}

	public void setCommodityPeriodNumber(String commodityPeriodNumber) {
		this.commodityPeriodNumber = commodityPeriodNumber;
	}

	public String getShareTime() {
		return shareTime;
	}

	public void setShareTime(String shareTime) {
		this.shareTime = shareTime;
	}

	public String getCommodityName() {
		return commodityName;
	}

	public void setCommodityName(String commodityName) {
		this.commodityName = commodityName;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}
}
