/*
 * Holds the customer-service screen's data: a list of common questions and a list of feedback
 * types.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;
import java.util.List;

/**
 *  撮油客服 常见问题 的 实体
 *
 */
public class CustomerService implements Serializable {
	
	private List<CusServiceQuestion> dataList;				// 常见问题 和 分享
	/**
	 * Both lists start null, and nothing here replaces null with an empty list, so check before
	 * iterating.
	 */
	private List<CusServiceTypeQ> dataTypeList;			// 反馈 问题 类型	(可能没有)

	public List<CusServiceQuestion> getDataList() {
		return dataList;
	}

	public void setDataList(List<CusServiceQuestion> dataList) {
		this.dataList = dataList;
	}

	public List<CusServiceTypeQ> getDataTypeList() {
		return dataTypeList;
	}

	public void setDataTypeList(List<CusServiceTypeQ> dataTypeList) {
		this.dataTypeList = dataTypeList;
	}

}
