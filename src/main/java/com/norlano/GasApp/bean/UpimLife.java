/*
 * Bundles several parts into one Serializable object: an encryptStr, a TailNumber, a Weather, a
 * RecommedNewsPm in pm and two URL strings. Accessors only store and return references, so nested
 * objects are shared rather than copied, and each stays null until set.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

public class UpimLife implements Serializable {
	/**
	 * Stored as a plain String; no method here transforms it.
	 */
	private String encryptStr;
	private TailNumber tailNumber;
	private Weather weather;
	private RecommedNewsPm pm;
	private String carSaleUrl;
	private String carInsuranceUrl;

	public String getCarInsuranceUrl() {
		return carInsuranceUrl;
	}

	public void setCarInsuranceUrl(String carInsuranceUrl) {
		this.carInsuranceUrl = carInsuranceUrl;
	}

	public String getCarSaleUrl() {
		return carSaleUrl;
	}

	public void setCarSaleUrl(String carSaleUrl) {
		this.carSaleUrl = carSaleUrl;
	}

	public TailNumber getTailNumber() {
		return tailNumber;
	}

	public void setTailNumber(TailNumber tailNumber) {
		this.tailNumber = tailNumber;
	}

	public String getEncryptStr() {
		return encryptStr;
	}

	public void setEncryptStr(String encryptStr) {
		this.encryptStr = encryptStr;
	}

	public Weather getWeather() {
		return weather;
	}

	public void setWeather(Weather weather) {
		this.weather = weather;
	}

	public RecommedNewsPm getPm() {
		return pm;
	}

	public void setPm(RecommedNewsPm pm) {
		this.pm = pm;
	}
}
