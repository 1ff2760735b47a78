/*
 * Gives every caller the same Otto Bus, created once when the class loads.
 */
package com.norlano.GasApp.setting;

import com.squareup.otto.Bus;

public class BusProvider {
    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
