/*
 * Pairs a RecordPeriodPm in pm with a UserAddress in data; both references are stored and returned
 * exactly as given.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

public class UpimRecord implements Serializable {
    private RecordPeriodPm pm;
    private UserAddress data;

    public UserAddress getData() {
        return data;
    }

    public void setData(UserAddress data) {
        this.data = data;
    }

    public RecordPeriodPm getPm() {
        return pm;
    }

    public void setPm(RecordPeriodPm pm) {
        this.pm = pm;
    }
}
