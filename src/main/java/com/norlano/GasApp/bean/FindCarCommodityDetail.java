/*
 * Holds counts for one commodity period: two int totals, keyed by the period id.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * commodityPeriodId	 期号id
 * totalTimes	ipagent用户的总条数
 * totalJoinTimes	ipagenet用户参与的总条数
 */
public class FindCarCommodityDetail implements Serializable {

	private String commodityPeriodId;
	private int totalTimes;
	/**
	 * Neither count is checked against the other, so totalJoinTimes may exceed totalTimes if set
	 * that way; both start at 0.
	 */
	private int totalJoinTimes;

	public String getCommodityPeriodId() {
		return commodityPeriodId;
	}

	public void setCommodityPeriodId(String commodityPeriodId) {
		this.commodityPeriodId = commodityPeriodId;
	}

	public int getTotalTimes() {
		return totalTimes;
	}

	public void setTotalTimes(int totalTimes) {
		this.totalTimes = totalTimes;
	}

	public int getTotalJoinTimes() {
		return totalJoinTimes;
	}

	public void setTotalJoinTimes(int totalJoinTimes) {
		this.totalJoinTimes = totalJoinTimes;
	}


}
