/*
 * Holds a draw period's id, its winning number and its status.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
	商品期表实体
*/

public class CommodityPeriod implements Serializable{

	private int winNumber;		// 中奖号码

	/**
	 * An object never filled in reports 0, the about-to-start code, and winNumber likewise reads 0
	 * before a result is set.
	 */
	private int periodStatus;		//状态 0 即将进行 1 正在进行 2 已经揭晓

	public int getWinNumber() {
		return winNumber;
	}

	public void setWinNumber(int winNumber) {
		this.winNumber = winNumber;
	}

	public int getPeriodStatus() {
		return periodStatus;
	}

	public void setPeriodStatus(int periodStatus) {
		this.periodStatus = periodStatus;
	}

	private String commodityPeriodId;

	public String getCommodityPeriodId() {
		return commodityPeriodId;
	}

	public void setCommodityPeriodId(String commodityPeriodId) {
		this.commodityPeriodId = commodityPeriodId;
	}


}
