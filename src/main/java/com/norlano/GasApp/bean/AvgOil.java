/*
 * Holds fuel-usage statistics as six independent doubles; nothing here computes one from another.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 平均油耗 的实体
 * 
 */
public class AvgOil implements Serializable {

	private double amount; // 油耗金额
	private double kilometres; // 行驶公里数
	/**
	 * This is not derived from amount and kilometres: setting amount 300 and kilometres 600 leaves
	 * it at 0.0 until setCostPerKm is called, so keep it consistent when changing either.
	 */
	private double costPerKm; // 每公里花费
	private double fuelConsumption; // 油耗
	private double quantity; // 加油量
	/**
	 * Also stored rather than computed, and it defaults to 0.0 like every field here.
	 */
	private double kmPerDay; // 每天行驶

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getKilometres() {
		return kilometres;
	}

	public void setKilometres(double kilometres) {
		this.kilometres = kilometres;
	}

	public double getCostPerKm() {
		return costPerKm;
	}

	public void setCostPerKm(double costPerKm) {
		this.costPerKm = costPerKm;
	}

	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public double getFuelConsumption() {
		return fuelConsumption;
	}

	public void setFuelConsumption(double fuelConsumption) {
		this.fuelConsumption = fuelConsumption;
	}

	public double getKmPerDay() {
		return kmPerDay;
	}

	public void setKmPerDay(double kmPerDay) {
		this.kmPerDay = kmPerDay;
	}

}
