/*
 * Supplies a wheel's item strings by index, the item count and a maximum length.
 */
package com.norlano.GasApp.view.wheelview;

public interface WheelAdapter {
	String getItem(int index);

	int getItemsCount();

	int getMaximumLength();
}
