/*
 * Serializable nozzle entry: a record id, a separate nozzle id and its fuel type, all strings.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 油枪
 */
public class OilGun implements Serializable {
    private String id;
    /**
     * Distinct from id; both are stored, and neither is derived from the other.
     */
    private String oilGunId;
    private String oilType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOilGunId() {
        return oilGunId;
    }

    public void setOilGunId(String oilGunId) {
        this.oilGunId = oilGunId;
    }

    public String getOilType() {
        return oilType;
    }

    public void setOilType(String oilType) {
        this.oilType = oilType;
    }
}
