/*
 * Holds a week string, an int isxianxing, a list of strings xxweihao and a city name, each with a
 * plain getter and setter; UpimLife nests one instance.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;
import java.util.List;

public class TailNumber implements Serializable {
    private String week;
    /**
     * An int that defaults to 0; this class defines no values for it.
     */
    private int isxianxing;
    private List<String> xxweihao;
    private String cityname;

    public int getIsxianxing() {
        return isxianxing;
    }

    public void setIsxianxing(int isxianxing) {
        this.isxianxing = isxianxing;
    }

    public List<String> getXxweihao() {
        return xxweihao;
    }

    public void setXxweihao(List<String> xxweihao) {
        this.xxweihao = xxweihao;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
