/*
 * Sets each ViewPager page's pivot and rotation from its position.
 */
package com.norlano.GasApp.setting;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages turn about their bottom centre while they slide, up to 20 degrees.
 */
public class RotateDownPageTransformer implements ViewPager.PageTransformer {

    private static final float ROT_MAX = 20.0f;

    @Override
    public void transformPage(View view, float position) {
        // Pages more than one page away are reset to 0, so a page scrolled far off does not keep
        // its last tilt.
        if (position < -1 || position > 1) {
            view.setRotation(0);
        } else {
            view.setPivotX(view.getMeasuredWidth() * 0.5f);
            view.setPivotY(view.getMeasuredHeight());
            // position runs from -1 to 1, so a page half off to the left (-0.5) turns -10 degrees.
            view.setRotation(ROT_MAX * position);
        }
    }
}
