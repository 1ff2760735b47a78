/*
 * Binds HomeFragment's header layout, pager and switch icon fields by id. It routes clicks on the
 * switch view and the QR-code view to the fragment's doOnClick. unbind nulls the three fields but
 * leaves the click listeners attached to their views.
 */
package com.norlano.GasApp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.UnScrollViewPager;
import com.example.boshenggasstationapp.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frghome_layout, "field 'frghomeLayout'");
    target.frghomeLayout = (LinearLayout) finder.castView(view, R.id.frghome_layout, "field 'frghomeLayout'");
    view = finder.findRequiredView(source, R.id.frghome_pager, "field 'frghomePager'");
    target.frghomePager = (UnScrollViewPager) finder.castView(view, R.id.frghome_pager, "field 'frghomePager'");
    view = finder.findRequiredView(source, R.id.frghome_switch_icon, "field 'frghome_switch_icon'");
    target.frghome_switch_icon = (ImageView) finder.castView(view, R.id.frghome_switch_icon, "field 'frghome_switch_icon'");
    view = finder.findRequiredView(source, R.id.frghome_switch, "method 'doOnClick'");
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so a quick double tap reaches doOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    // Same listener as the switch; doOnClick tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.frghome_rqcode, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.frghomeLayout = null;
    target.frghomePager = null;
    target.frghome_switch_icon = null;
  }
}
