/*
 * Describes one announced draw: the item, its picture, when it was announced, the winner's
 * nickname, the draw status and a server time. Fields have package access, so classes in this
 * package can read and write them without the getters.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 获取 中奖 揭晓信息 的实体
 *
 */
public class Announce implements Serializable {
	String commodityPeriodId;		//中奖期商品id
	String commodityPhoto;			//商品图片url
	String commodityName;			//商品名称
	String announcedTime;			//中奖时间
	String userRewardNickName;		//中奖人的昵称
	/**
	 * No range check: any int is stored. The comment on CommodityPeriod.periodStatus uses a
	 * different numbering, so don't copy values between the two fields.
	 */
	int periodStatus;			// 1 已经揭晓  2 进行中 幸运用户

	/**
	 * This is a String, unlike the long serverTime in the diary and company beans, so it must be
	 * parsed before any arithmetic.
	 */
	String serverTime;				// 服务器时间

	public String getCommodityPeriodId() {
		return commodityPeriodId;
	}

	public void setCommodityPeriodId(String commodityPeriodId) {
		this.commodityPeriodId = commodityPeriodId;
	}

	public String getCommodityPhoto() {
		return commodityPhoto;
	}

	public void setCommodityPhoto(String commodityPhoto) {
		this.commodityPhoto = commodityPhoto;
	}

	public String getCommodityName() {
		return commodityName;
	}

	public void setCommodityName(String commodityName) {
		this.commodityName = commodityName;
	}

	public String getAnnouncedTime() {
		return announcedTime;
	}

	public void setAnnouncedTime(String announcedTime) {
		this.announcedTime = announcedTime;
	}

	public String getUserRewardNickName() {
		return userRewardNickName;
	}

	public void setUserRewardNickName(String userRewardNickName) {
		this.userRewardNickName = userRewardNickName;
	}

	public int getPeriodStatus() {
		return periodStatus;
	}

	public void setPeriodStatus(int periodStatus) {
		this.periodStatus = periodStatus;
	}

	public String getServerTime() {
		return serverTime;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}
}
