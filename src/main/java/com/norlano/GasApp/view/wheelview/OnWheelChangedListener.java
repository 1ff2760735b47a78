/*
 * Listener told that a wheel's value changed from oldValue to newValue.
 */
package com.norlano.GasApp.view.wheelview;

public interface OnWheelChangedListener {
    public void onChanged(WheelView wheel, int oldValue, int newValue);
}
