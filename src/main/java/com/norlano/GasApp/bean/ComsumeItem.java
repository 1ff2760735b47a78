/*
 * Describes one fuel purchase in a consumption list: the station, the amounts paid and saved, the
 * station's score, the fuel type, the order id and several status codes. Each field is stored as
 * given, and the int codes default to 0 when never set.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
	消费记录列表实体类
*/
public class ComsumeItem implements Serializable {

	private String consumeId;	//消费id
	private String stationId;	//消费 加油站 的 id

	private double consumeMoney;	//消费多少钱
	/**
	 * Stored as a double with no bound check, so values outside 0 to 10 are kept as they are.
	 */
	private double stationScore;	//加油站的评分 (满分为10分)
	private double saveMoney;		//省下了多少钱
	/**
	 * An unset item reads 0, the not-commented code, so missing data looks like an uncommented
	 * purchase.
	 */
	private int isComment;			// 是否有蒜油评价（0：未评价，1：已评价）

	/**
	 * The time is kept as a String and is not parsed here.
	 */
	private String consumeTime;	//消费时间
	private String logoUrl;		//消费加油站的logo
	private String stationName;	//消费 加油站 的 名称
	/**
	 * Only an int code is kept; nothing here maps it to a fuel grade.
	 */
	private int oilType;		//油 类型 97无铅 还是 95无铅 等表示
	private String orderId;		//订单ID
	/**
	 * An unset item reads 0, which matches neither 1 nor 2; vipStatus below behaves the same way.
	 */
	private int orderStatus;	//1 已加油 2 未加油
	private int vipStatus;		//是否为VIP消费 1：身份证vip 2：手机号vip

	public String getConsumeTime() {
		return consumeTime;
	}

	public void setConsumeTime(String consumeTime) {
		this.consumeTime = consumeTime;
	}

	public int getIsComment() {
		return isComment;
	}

	public void setIsComment(int isComment) {
		this.isComment = isComment;
	}

	public double getSaveMoney() {
		return saveMoney;
	}

	public void setSaveMoney(double saveMoney) {
		this.saveMoney = saveMoney;
	}

	public double getStationScore() {
		return stationScore;
	}

	public void setStationScore(double stationScore) {
		this.stationScore = stationScore;
	}

	public double getConsumeMoney() {
		return consumeMoney;
	}

	public void setConsumeMoney(double consumeMoney) {
		this.consumeMoney = consumeMoney;
	}

	public int getVipStatus() {
		return vipStatus;
	}

	public void setVipStatus(int vipStatus) {
		this.vipStatus = vipStatus;
	}

	public String getConsumeId() {
		return consumeId;
	}

	public void setConsumeId(String consumeId) {
		this.consumeId = consumeId;
	}

	public String getStationId() {
		return stationId;
	}

	public void setStationId(String stationId) {
		this.stationId = stationId;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public int getOilType() {
		return oilType;
	}

	public void setOilType(int oilType) {
		this.oilType = oilType;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

}
