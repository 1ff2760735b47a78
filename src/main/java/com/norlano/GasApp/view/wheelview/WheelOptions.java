/*
 * Puts three WheelViews side by side in a new horizontal row and adds the row to the container.
 * setPicker then gives the wheels their lists and hides unused ones. With linkage, it also adds
 * change listeners that rebuild the lower wheels when an upper wheel turns. The nested lists are
 * kept so those listeners and setCurrentItems can look up the group for the current indexes.
 */
package com.norlano.GasApp.view.wheelview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * One to three linked wheels of options, built inside the given container (a ViewGroup): with
 * linkage, the second wheel lists the options of the first wheel's item, the third those of the
 * second's.
 */
public class WheelOptions {
    /**
     * Screen height in pixels, used only by setPicker to size the text. Set it before setPicker;
     * if it stays 0, the wheels keep their default size.
     */
    public int screenheight;
    private final WheelView wv1, wv2, wv3;
    private ArrayList<ArrayList<String>> options2Items;
    private ArrayList<ArrayList<ArrayList<String>>> options3Items;
    private boolean linkage;

    public WheelOptions(View view) {
        LinearLayout row = new LinearLayout(view.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        wv1 = addWheel(row);
        wv2 = addWheel(row);
        wv3 = addWheel(row);
        ((ViewGroup) view).addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * A width of 0 with weight 1 gives each visible wheel an equal share of the row. WheelTime
     * also uses this method.
     */
    static WheelView addWheel(LinearLayout row) {
        WheelView wv = new WheelView(row.getContext());
        row.addView(wv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wv;
    }

    public void setPicker(ArrayList<String> optionsItems) {
        setPicker(optionsItems, null, null, false);
    }

    public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items, boolean linkage) {
        setPicker(options1Items, options2Items, null, linkage);
    }

    public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items,
                          ArrayList<ArrayList<ArrayList<String>>> options3Items, boolean linkage) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.linkage = linkage;
        // Uses integer math: for example, a 1920 px screen gives 1920 / 100 * 3 = 57 px. Below 100
        // px the result is 0, and the size is left unchanged.
        int textSize = screenheight / 100 * 3;
        for (WheelView wv : new WheelView[]{wv1, wv2, wv3}) {
            if (textSize > 0) {
                wv.setTextSize(textSize);
            }
        }
        wv1.setAdapter(new ArrayWheelAdapter(options1Items));
        wv2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wv3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        if (options2Items != null) {
            // The lower wheels start on the first group, so each nested list needs an entry at
            // index 0, and the third list needs one at 0, 0.
            wv2.setAdapter(new ArrayWheelAdapter(options2Items.get(0)));
        }
        if (options3Items != null) {
            wv3.setAdapter(new ArrayWheelAdapter(options3Items.get(0).get(0)));
        }
        if (linkage && options2Items != null) {
            wv1.addChangingListener((wheel, oldValue, newValue) -> {
                wv2.setAdapter(new ArrayWheelAdapter(this.options2Items.get(newValue)));
                wv2.setCurrentItem(0);
                // Called directly because setCurrentItem(0) fires no change event when the second
                // wheel is already on 0, and the third wheel would then not be rebuilt.
                updateThird();
            });
        }
        if (linkage && options3Items != null) {
            wv2.addChangingListener((wheel, oldValue, newValue) -> updateThird());
        }
    }

    private void updateThird() {
        if (options3Items != null) {
            wv3.setAdapter(new ArrayWheelAdapter(options3Items.get(wv1.getCurrentItem()).get(wv2.getCurrentItem())));
            wv3.setCurrentItem(0);
        }
    }

    /** Selects the items; indexes of missing wheels are ignored. */
    public void setCurrentItems(int option1, int option2, int option3) {
        // Selecting the first wheel may already fire the linkage listener, which resets the second
        // wheel to 0. The rebuilds below cover the case where the index did not change and so
        // fired nothing.
        wv1.setCurrentItem(option1);
        if (options2Items != null) {
            if (linkage) {
                // Uses the first wheel's actual index, because the wheel ignores an out-of-range
                // option1.
                wv2.setAdapter(new ArrayWheelAdapter(options2Items.get(wv1.getCurrentItem())));
            }
            wv2.setCurrentItem(option2);
        }
        if (options3Items != null) {
            if (linkage) {
                wv3.setAdapter(new ArrayWheelAdapter(options3Items.get(wv1.getCurrentItem()).get(wv2.getCurrentItem())));
            }
            wv3.setCurrentItem(option3);
        }
    }

    public int[] getCurrentItems() {
        return new int[]{wv1.getCurrentItem(), wv2.getCurrentItem(), wv3.getCurrentItem()};
    }
}
