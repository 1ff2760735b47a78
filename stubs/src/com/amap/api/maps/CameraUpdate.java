// Stand-in for AMap's CameraUpdate: a change of the map's centre and/or zoom.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraUpdate {
    private final LatLng target;
    private final Float zoom;
    private final float zoomDelta;

    CameraUpdate(LatLng target, Float zoom, float zoomDelta) {
        this.target = target;
        this.zoom = zoom;
        this.zoomDelta = zoomDelta;
    }

    /** Zoom stays within the map's levels 3..19. */
    CameraPosition apply(CameraPosition from) {
        float z = (zoom != null ? zoom : from.zoom) + zoomDelta;
        return new CameraPosition(target != null ? target : from.target, Math.max(3f, Math.min(19f, z)));
    }
}
