/*
 * Bundles a company account's details with its list of consumption records and the same
 * server-time and expiry pair used by the other company beans.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;
import java.util.List;

public class CmpAccount implements Serializable {
	private int overdueTime;// 过期时间客户端超过这个时间就无效了
	private long serverTime;// 服务器当前时间

	/**
	 * Named map, but it holds a CompanyInfo object, not a java.util.Map.
	 */
	private CompanyInfo map;
	private List<ComsumeItem> list;

	public int getOverdueTime() {
		return overdueTime;
	}

	public void setOverdueTime(int overdueTime) {
		this.overdueTime = overdueTime;
	}

	public long getServerTime() {
		return serverTime;
	}

	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}

	public CompanyInfo getMap() {
		return map;
	}

	public void setMap(CompanyInfo map) {
		this.map = map;
	}

	public List<ComsumeItem> getList() {
		return list;
	}

	public void setList(List<ComsumeItem> list) {
		this.list = list;
	}

}
