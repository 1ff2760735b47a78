/*
 * Describes one refuelling entry as a serializable bean. Amount, price, quantity, kilometres, cost
 * per kilometre and fuel consumption are independent double fields, and nothing here computes one
 * from the others. Callers must set derived values themselves and keep them consistent.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

public class OilCharge implements Serializable {

    private double amount;
    private String refuelDate;
    private double price;
    /**
     * The boolean flags full, miss and warning are false until set and are read through
     * is-prefixed getters.
     */
    private boolean full;
    private double kilometres;
    /**
     * Stored, not computed. Changing amount or kilometres leaves this value stale until the caller
     * sets it again.
     */
    private double costPerKm;
    private double quantity;
    private double fuelConsumption;
    private boolean miss;
    private boolean warning;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getRefuelDate() {
        return refuelDate;
    }

    public void setRefuelDate(String refuelDate) {
        this.refuelDate = refuelDate;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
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

    public boolean isMiss() {
        return miss;
    }

    public void setMiss(boolean miss) {
        this.miss = miss;
    }

    public boolean isWarning() {
        return warning;
    }

    public void setWarning(boolean warning) {
        this.warning = warning;
    }
}
