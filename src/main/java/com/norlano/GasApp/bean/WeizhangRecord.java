/*
 * One record of time, degree, count, location name, location and reason, all strings with plain
 * getters and setters.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 违章记录（degree 扣分，count 罚款）
 */
public class WeizhangRecord implements Serializable {
    private String time;
    /**
     * degree and count are Strings even though they hold amounts, so parse them before any
     * arithmetic; an empty or non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String degree;
    private String count;
    private String locationName;
    /**
     * locationName and location are separate strings, and this class does not derive one from the
     * other.
     */
    private String location;
    private String reason;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
