/*
 * Leaf of the province, city, district tree: just a district name string.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 区
 */
public class DistrictModel implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
