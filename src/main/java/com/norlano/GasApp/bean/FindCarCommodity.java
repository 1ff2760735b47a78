/*
 * Holds an audit flag and a list of period details.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * isAudit	1未审核 2已审核
 * list
 */
public class FindCarCommodity implements Serializable {

	/**
	 * This is a String, so checks must compare text such as "2" rather than an int; it is null
	 * until set.
	 */
	private String isAudit;

	private List<FindCarCommodityDetail> list;

	public String getIsAudit() {
		return isAudit;
	}

	public void setIsAudit(String isAudit) {
		this.isAudit = isAudit;
	}

	public List<FindCarCommodityDetail> getList() {
		return list;
	}

	public void setList(List<FindCarCommodityDetail> list) {
		this.list = list;
	}


}
