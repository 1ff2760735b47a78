/*
 * Pairs a long serverTime with a UpmarketFindAllPm in pm; both fields are package-private, so code
 * in the same package can skip the accessors.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

public class UpmarketFindAll implements Serializable{
	long serverTime;

	public long getServerTime() {
		return serverTime;
	}

	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}

	public UpmarketFindAllPm getPm() {
		return pm;
	}

	public void setPm(UpmarketFindAllPm pm) {
		this.pm = pm;
	}

	UpmarketFindAllPm pm;

}
