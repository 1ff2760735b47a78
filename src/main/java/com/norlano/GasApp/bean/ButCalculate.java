/*
 * Gathers the parts of a draw calculation: a total count, the list of items it was worked from,
 * and the period the result belongs to.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;
import java.util.List;

/**
	撮够 计算详情 的实体
*/

public class ButCalculate implements Serializable {

	/**
	 * Kept as a String, so it must be parsed before use as a number.
	 */
	private String sumTime;				//总次数
	private List<ButItem> dataList;	//计算的数据列表
	private CommodityPeriod  commodityPeriod;//商品期表

	public String getSumTime() {
		return sumTime;
	}

	public void setSumTime(String sumTime) {
		this.sumTime = sumTime;
	}

	public List<ButItem> getDataList() {
		return dataList;
	}

	public void setDataList(List<ButItem> dataList) {
		this.dataList = dataList;
	}

	public CommodityPeriod getCommodityPeriod() {
		return commodityPeriod;
	}

	public void setCommodityPeriod(CommodityPeriod commodityPeriod) {
		this.commodityPeriod = commodityPeriod;
	}


}
