/*
 * A user's car, held as id, carnum, carVin and carEin strings, an int type, a choose flag and a
 * boxed update time, all read and written through plain accessors.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 用户车辆（type 2 黄牌）
 */
public class UserCar implements Serializable {
    private String id;
    private String carnum;
    private String carVin;
    private String carEin;
    /**
     * type is a plain int; only the value named in the class comment has a meaning given, and no
     * value is checked.
     */
    private int type;
    /**
     * choose defaults to false, and nothing in this class keeps more than one car from being
     * chosen.
     */
    private boolean choose;
    /**
     * updateTime is a boxed Long, so it can be null when no time was set, unlike the int and
     * boolean fields.
     */
    private Long updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public String getCarVin() {
        return carVin;
    }

    public void setCarVin(String carVin) {
        this.carVin = carVin;
    }

    public String getCarEin() {
        return carEin;
    }

    public void setCarEin(String carEin) {
        this.carEin = carEin;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
