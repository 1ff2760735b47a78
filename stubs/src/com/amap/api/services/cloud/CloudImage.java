// Stand-in for AMap's CloudImage: a picture attached to a cloud row.
package com.amap.api.services.cloud;

public class CloudImage {
    private final String url;

    CloudImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
