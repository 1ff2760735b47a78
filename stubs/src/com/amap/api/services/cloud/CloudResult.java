// Stand-in for AMap's CloudResult: one page of cloud rows and the total number of matches.
package com.amap.api.services.cloud;

import java.util.ArrayList;

public class CloudResult {
    private final int totalCount;
    private final ArrayList<CloudItem> clouds;

    CloudResult(int totalCount, ArrayList<CloudItem> clouds) {
        this.totalCount = totalCount;
        this.clouds = clouds;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public ArrayList<CloudItem> getClouds() {
        return clouds;
    }
}
