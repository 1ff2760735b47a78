/*
 * Serializable station entry with a string id, name and location; IcStationPage pages these
 * entries.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * IC卡加油站
 */
public class IcStation implements Serializable {
    private String id;
    private String name;
    /**
     * Location is plain text here, with no coordinates as GDStation has.
     */
    private String location;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
