/*
 * Describes one participant in a draw period: who bought, when, from which IP address and phone,
 * under which order, and how many shares. Fields have package access.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
参与用户的 列表的实体类
*/
public class BuyPeriodJoin implements Serializable {

	/**
	 * The only field with a default: it starts as an empty string, so getHeadUrl returns "" rather
	 * than null unless setHeadUrl(null) is called; every other String here starts null.
	 */
	String headUrl = "";		//购买用户的头像

	String nickName ;			//购买用户的昵称
	String buyTime;				//购买时间
	String ipAddress;
	String mobile;
	String periodOrderId;
	int purchaseCount;			// 购买份数

	public int getPurchaseCount() {
		return purchaseCount;
	}

	public void setPurchaseCount(int purchaseCount) {
		this.purchaseCount = purchaseCount;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getBuyTime() {
		return buyTime;
	}

	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPeriodOrderId() {
		return periodOrderId;
	}

	public void setPeriodOrderId(String periodOrderId) {
		this.periodOrderId = periodOrderId;
	}


}
