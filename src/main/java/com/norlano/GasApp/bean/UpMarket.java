/*
 * Serializable market home payload holding an announcement list, a server time and a page of
 * commodities.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * U市场首页
 */
public class UpMarket implements Serializable {
    private List<Announce> announceList;
    /**
     * A long that stays 0 when never set; this class does not interpret its unit.
     */
    private long serverTime;
    /**
     * Nested page object that is null until set; items are reached through getPm().getData().
     */
    private UpMarketCommodityPm pm;

    public List<Announce> getAnnounceList() {
        return announceList;
    }

    public void setAnnounceList(List<Announce> announceList) {
        this.announceList = announceList;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public UpMarketCommodityPm getPm() {
        return pm;
    }

    public void setPm(UpMarketCommodityPm pm) {
        this.pm = pm;
    }
}
