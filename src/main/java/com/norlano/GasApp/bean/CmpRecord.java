/*
 * Wraps one personal company-account record with a server time and an expiry value, in the same
 * shape as the diary bean.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
	企业帐号 个人记录 的实体 
*/

public class CmpRecord implements Serializable{
	
	/**
	 * Java serialization of this object also needs the class of the pm value to be serializable.
	 */
	private CmpRecordPm pm;

	private int overdueTime;// 过期时间客户端超过这个时间就无效了
	private long serverTime;// 服务器当前时间

	public CmpRecordPm getPm() {
		return pm;
	}

	public void setPm(CmpRecordPm pm) {
		this.pm = pm;
	}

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


}
