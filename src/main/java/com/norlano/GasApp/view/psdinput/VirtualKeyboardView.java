/*
 * Builds a white back bar and four rows of three key cells in code. Each clickable cell reports
 * through the single OnKeyListener, sending its digit, or null for the longer last key. The bar
 * starts hidden, and setVLayoutBack changes that.
 */
package com.norlano.GasApp.view.psdinput;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Number pad (1-9, 0, delete) under an optional "back" bar (hidden until setVLayoutBack).
 */
public class VirtualKeyboardView extends LinearLayout {
    interface OnKeyListener {
        /** key is "0".."9", or null for delete */
        void onKey(String key);
    }

    private final LinearLayout layoutBack;
    private OnKeyListener onKeyListener;

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xffd1d5db);
        // h is the height of one key row, 50 dp in pixels. The back bar gets three quarters of it;
        // for example, at density 3 the values are 150 px and 112 px.
        int h = (int) (50 * getResources().getDisplayMetrics().density);
        layoutBack = new LinearLayout(context);
        layoutBack.setGravity(Gravity.CENTER);
        layoutBack.setBackgroundColor(Color.WHITE);
        TextView arrow = new TextView(context);
        arrow.setText("﹀");
        arrow.setTextColor(Color.GRAY);
        layoutBack.addView(arrow);
        layoutBack.setVisibility(GONE);
        addView(layoutBack, new LayoutParams(LayoutParams.MATCH_PARENT, h * 3 / 4));
        // The labels are read three per row at index r * 3 + c, so index 9, the empty string, is
        // the bottom-left cell and index 11 is the bottom-right cell.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        for (int r = 0; r < 4; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 3; c++) {
                final String key = keys[r * 3 + c];
                TextView tv = new TextView(context);
                tv.setText(key);
                tv.setTextSize(key.length() == 1 ? 22 : 16);
                tv.setTextColor(0xff333333);
                tv.setGravity(Gravity.CENTER);
                // The empty cell gets no white background and no click listener, so it shows the
                // grey keypad colour and does nothing when tapped.
                if (!key.isEmpty()) {
                    tv.setBackgroundColor(Color.WHITE);
                    tv.setOnClickListener(v -> {
                        if (onKeyListener != null) {
                            // Every one-character label is a digit, and the only longer label, the
                            // last key, is sent as null.
                            onKeyListener.onKey(key.length() == 1 ? key : null);
                        }
                    });
                }
                LayoutParams lp = new LayoutParams(0, h, 1);
                // The one-pixel margins let the grey background show between the cells as grid
                // lines.
                lp.setMargins(1, 1, 1, 1);
                row.addView(tv, lp);
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Overloads View.setOnKeyListener, and a one-argument lambda selects this overload. Only one
     * listener is kept; setting a new one replaces the old one.
     */
    void setOnKeyListener(OnKeyListener listener) {
        this.onKeyListener = listener;
    }

    /** Visibility of the back bar above the keys (View.VISIBLE, View.GONE...). */
    public void setVLayoutBack(int visibility) {
        layoutBack.setVisibility(visibility);
    }

    public View getLayoutBack() {
        return layoutBack;
    }
}
