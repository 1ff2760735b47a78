/*
 * Serves a fixed list to a WheelView. An index outside the list gives null, which the wheel draws
 * as blank text, and the length of the longest string sets the wheel's measured width.
 */
package com.norlano.GasApp.view.wheelview;

import java.util.List;

/**
 * Wheel items taken from a list of strings.
 */
class ArrayWheelAdapter implements WheelAdapter {
    private final List<String> items;

    ArrayWheelAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public String getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        for (String s : items) {
            max = Math.max(max, s.length());
        }
        return max;
    }
}
