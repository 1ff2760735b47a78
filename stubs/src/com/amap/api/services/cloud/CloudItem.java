// Stand-in for AMap's CloudItem: one row of a cloud table (title, address snippet, point, custom fields, images).
package com.amap.api.services.cloud;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CloudItem {
    private final String title;
    private final String snippet;
    private final LatLonPoint point;
    private final HashMap<String, String> customfield;
    /**
     * This list is never filled by this stub's search, so rows have no images, unlike AMap's table
     * rows, which can carry them.
     */
    private final List<CloudImage> images = new ArrayList<>();

    CloudItem(String title, String snippet, LatLonPoint point, HashMap<String, String> customfield) {
        this.title = title;
        this.snippet = snippet;
        this.point = point;
        this.customfield = customfield;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public HashMap<String, String> getCustomfield() {
        return customfield;
    }

    public List<CloudImage> getCloudImage() {
        return images;
    }
}
