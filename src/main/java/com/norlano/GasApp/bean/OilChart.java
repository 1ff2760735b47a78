/*
 * Pairs a refuel date string with a fuel consumption figure, the element type of the records list
 * in OilData. Both accessors store and return values unchanged.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

public class OilChart implements Serializable {

    private double fuelConsumption;
    private String refuelDate;

    public double getFuelConsumption() {
        return fuelConsumption;
    }

    public void setFuelConsumption(double fuelConsumption) {
        this.fuelConsumption = fuelConsumption;
    }

    public String getRefuelDate() {
        return refuelDate;
    }

    public void setRefuelDate(String refuelDate) {
        this.refuelDate = refuelDate;
    }
}
