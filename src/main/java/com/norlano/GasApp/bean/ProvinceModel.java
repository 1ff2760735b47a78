/*
 * Root of the province, city, district tree: a province name and its cities.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 省
 */
public class ProvinceModel implements Serializable {
    private String name;
    private List<CityModel> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    /**
     * Stores the given list reference, so the tree shares its lists with whoever built it.
     */
    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }
}
