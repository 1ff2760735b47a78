/*
 * Holds one recharge option as two Strings, charge and rget, with a selection flag.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

public class IcCharge implements Serializable {
	private String charge;
	private String rget;
	private boolean select;

	public IcCharge(String charge, String rget, boolean select) {
		this.charge = charge;
		this.rget = rget;
		this.select = select;
	}

	/**
	 * This constructor leaves select at its default of false. No no-argument constructor exists,
	 * so every instance is created through one of these two.
	 */
	public IcCharge(String charge, String rget) {
		this.charge = charge;
		this.rget = rget;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public String getCharge() {
		return charge;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}

	public String getRget() {
		return rget;
	}

	public void setRget(String rget) {
		this.rget = rget;
	}


}
