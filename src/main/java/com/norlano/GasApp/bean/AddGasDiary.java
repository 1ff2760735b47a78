/*
 * Wraps one diary entry with a server time and an expiry value that travel with it.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

public class AddGasDiary implements Serializable{
	//加油日记 实体
	private UserConsumePm pm;

	private long serverTime;// 当前时间
	/**
	 * This is an int while serverTime is a long; both default to 0, and nothing here fixes a unit.
	 */
	private int overdueTime;// 过期时间  客户端超过这个时间 操作就视为无效

	public UserConsumePm getPm() {
		return pm;
	}

	public void setPm(UserConsumePm pm) {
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
