/*
 * Connects GuideActivity's annotated fields and click handler to views in its inflated layout:
 * bind looks up each required view, casts it into the target field and forwards guide_enter clicks
 * to doOnClick, while unbind clears both fields.
 */
package com.norlano.GasApp.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.guide_viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.guide_ilayout, "field 'guideIlayout'");
    target.guideIlayout = finder.castView(view, R.id.guide_ilayout, "field 'guideIlayout'");
    // The enter control gets only a debounced listener and no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.guide_enter, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.viewpager = null;
    target.guideIlayout = null;
  }
}
