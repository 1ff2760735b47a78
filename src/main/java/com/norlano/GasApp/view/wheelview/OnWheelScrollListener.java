package com.norlano.GasApp.view.wheelview;

/**
 * Listener notified when a wheel's scrolling starts and when it finishes.
 */
public interface OnWheelScrollListener {
    public void onScrollingStarted(WheelView wheel);

    public void onScrollingFinished(WheelView wheel);
}
