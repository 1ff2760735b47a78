/*
 * A TextView styled in code as a red pill with white centred text, kept hidden until show is
 * called. The target constructor reparents the target into a FrameLayout that takes the target's
 * old index and layout params. It stacks the badge above the target, then setBadgePosition places
 * it by setting gravity on the badge's FrameLayout params.
 */
package com.norlano.GasApp.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Small red count badge over a target view. The target is moved into a frame that holds the
 * badge, in the target's place. Positions: 1 top left, 2 top right, 3 bottom left, 4 bottom right.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp in pixels. The padding, the corner radius (12dp) and the minimum width (16dp) all
        // derive from it.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(pad * 3);
        setBackground(bg);
        setMinWidth(pad * 4);
        setVisibility(GONE);
    }

    public BadgeView(Context context, View target) {
        this(context, (AttributeSet) null);
        // The target must already sit in a ViewGroup, since its parent is cast without a check.
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout container = new FrameLayout(context);
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        parent.removeView(target);
        // Reusing the target's own LayoutParams gives the container the target's exact slot, and
        // the target then fills the container.
        parent.addView(container, index, lp);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBadgePosition(2);
    }

    public void setBadgePosition(int position) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        // Params are null until this view has been added to a FrameLayout, and then the call does
        // nothing, so the target constructor calls it only after adding the badge.
        if (lp != null) {
            // Position 3: 3 > 2 gives BOTTOM and 3 % 2 == 1 gives LEFT. Values above 4 land at the
            // bottom; 0 gives top right.
            lp.gravity = (position <= 2 ? Gravity.TOP : Gravity.BOTTOM) | (position % 2 == 1 ? Gravity.LEFT : Gravity.RIGHT);
            setLayoutParams(lp);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
