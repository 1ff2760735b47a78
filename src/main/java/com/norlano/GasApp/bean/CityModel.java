/*
 * Middle level of a province, city, district tree: a city name plus the list of its districts.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 市
 */
public class CityModel implements Serializable {
    private String name;
    private List<DistrictModel> districtList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getDistrictList.
     */
    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }
}
