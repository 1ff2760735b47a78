// Stand-in for AMap's MapView: a blank view holding an AMap; touches become map touches, taps and drags, and it hosts the open info window.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map;
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, new AMap());
    }

    MapView(Context context, AttributeSet attrs, AMap map) {
        super(context, attrs);
        this.map = map;
        map.view = this;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public AMap getMap() {
        return map;
    }

    // Nothing is drawn, so there is no renderer to start, pause or save.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.destroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.touched(event);
        float x = event.getX(), y = event.getY();
        // Only one finger is followed. Pinch, fling and double tap, which AMap's map turns into
        // zoom or motion, do nothing here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop) dragging = true;
                if (dragging) map.dragged(x - lastX, y - lastY, false);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.dragged(x - lastX, y - lastY, true);
                } else {
                    map.tapped(x, y);
                }
                break;
        }
        return true;
    }
}
