/*
 * Groups the average and maximum fuel consumption with a list of OilChart entries. The two figures
 * are set on their own and are not computed from the list here.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;
import java.util.List;

public class OilData implements Serializable {

    private double avgConsumption;
    private double maxConsumption;
    private List<OilChart> records;

    public double getAvgConsumption() {
        return avgConsumption;
    }

    public void setAvgConsumption(double avgConsumption) {
        this.avgConsumption = avgConsumption;
    }

    /**
     * Returns the same list reference that was set, with no copy, so changes made through either
     * reference affect this object. It is null until set.
     */
    public List<OilChart> getRecords() {
        return records;
    }

    public void setRecords(List<OilChart> records) {
        this.records = records;
    }

    public double getMaxConsumption() {
        return maxConsumption;
    }

    public void setMaxConsumption(double maxConsumption) {
        this.maxConsumption = maxConsumption;
    }
}
