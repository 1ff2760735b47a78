/*
 * Serializable pair of strings, a station name and a map id, with no checks in the setters.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 扫码得到的加油站
 */
public class GasStation implements Serializable {
    private String name;
    private String mapId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }
}
