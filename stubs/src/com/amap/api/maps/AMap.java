// Stand-in for AMap's map controller: keeps markers, camera, my-location source and listeners; draws nothing (its MapView hosts only the info window).
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    MapView view;
    private OnCameraChangeListener cameraListener;
    private OnMapClickListener mapClickListener;
    private OnMapTouchListener mapTouchListener;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private boolean located;
    private Marker infoMarker;
    private View infoWindow;

    // Camera moves are reported on the main thread after the call, as one change per burst.
    private final Runnable cameraMoved = new Runnable() {
        @Override
        public void run() {
            if (cameraListener != null) {
                cameraListener.onCameraChange(camera);
                cameraListener.onCameraChangeFinish(camera);
            }
        }
    };

    private final LocationSource.OnLocationChangedListener myLocation = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            // LOCATE: the first fix centres the map once.
            if (!located && myLocationType == LOCATION_TYPE_LOCATE) {
                moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom));
            }
            located = true;
        }
    };

    AMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        if (infoMarker != null) hideInfoWindow(infoMarker);
        markers.clear();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The dot is not drawn. */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (locationSource == null) return;
        if (enabled) {
            locationSource.activate(myLocation);
        } else {
            locationSource.deactivate();
        }
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
        handler.removeCallbacks(cameraMoved);
        handler.post(cameraMoved);
    }

    /**
     * Unlike AMap, which animates the camera over time, this stub jumps to the new position at
     * once and reports it just as moveCamera does.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Marker.showInfoWindow: the adapter's view is shown in the middle of the MapView. */
    public void showInfoWindow(Marker marker) {
        if (infoMarker != null) hideInfoWindow(infoMarker);
        infoMarker = marker;
        if (infoWindowAdapter != null) {
            infoWindow = infoWindowAdapter.getInfoWindow(marker);
            if (infoWindow == null) infoWindow = infoWindowAdapter.getInfoContents(marker);
        }
        if (infoWindow != null && view != null) {
            view.addView(infoWindow, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void hideInfoWindow(Marker marker) {
        if (marker != infoMarker) return;
        if (infoWindow != null && view != null) view.removeView(infoWindow);
        infoMarker = null;
        infoWindow = null;
    }

    public boolean isInfoWindowShown(Marker marker) {
        return marker == infoMarker;
    }

    // Screen <-> map: Web Mercator degrees per pixel at the zoom, centred on the camera.
    private double degPerPx() {
        return 360.0 / (256 * Math.pow(2, camera.zoom));
    }

    private double latScale() {
        return Math.cos(Math.toRadians(camera.target.latitude));
    }

    LatLng fromScreen(float x, float y) {
        double d = degPerPx();
        return new LatLng(camera.target.latitude - (y - view.getHeight() / 2f) * d * latScale(),
                camera.target.longitude + (x - view.getWidth() / 2f) * d);
    }

    void touched(MotionEvent event) {
        if (mapTouchListener != null) mapTouchListener.onTouch(event);
    }

    /** A tap: the nearest marker within 40 px is clicked (default: its info window opens), else the map. */
    void tapped(float x, float y) {
        double d = degPerPx();
        Marker hit = null;
        double best = 40;
        for (Marker m : markers) {
            LatLng p = m.getPosition();
            if (p == null) continue;
            double mx = view.getWidth() / 2f + (p.longitude - camera.target.longitude) / d;
            double my = view.getHeight() / 2f - (p.latitude - camera.target.latitude) / (d * latScale());
            double dist = Math.hypot(mx - x, my - y);
            if (dist <= best) {
                best = dist;
                hit = m;
            }
        }
        if (hit != null) {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(hit)) hit.showInfoWindow();
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    /** A drag by (dx, dy) pixels pans the camera; finished when the finger lifts. */
    void dragged(float dx, float dy, boolean finished) {
        double d = degPerPx();
        camera = new CameraPosition(new LatLng(camera.target.latitude + dy * d * latScale(),
                camera.target.longitude - dx * d), camera.zoom);
        if (cameraListener == null) return;
        if (finished) {
            cameraListener.onCameraChangeFinish(camera);
        } else {
            cameraListener.onCameraChange(camera);
        }
    }

    void destroy() {
        handler.removeCallbacks(cameraMoved);
        clear();
    }
}
