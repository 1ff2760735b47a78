/*
 * Connects HelpCenterActivity's six annotated view fields and its click handler to the inflated
 * layout. bind finds each view by id, failing if any is absent, casts it into the matching field,
 * and wraps cusser_layout_call in a debouncing listener that forwards to doOnClick; unbind nulls
 * the six fields, so they must not be used after it.
 */
package com.norlano.GasApp.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.MyGridView;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.UnscrollListView;
import com.example.boshenggasstationapp.R;

public class HelpCenterActivity$$ViewBinder<T extends HelpCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.cusser_mylv, "field 'myLv'");
    target.myLv = finder.castView(view, R.id.cusser_mylv, "field 'myLv'");
    view = finder.findRequiredView(source, R.id.cusser_mygrid, "field 'myGrid'");
    target.myGrid = finder.castView(view, R.id.cusser_mygrid, "field 'myGrid'");
    view = finder.findRequiredView(source, R.id.cusser_layout_topq, "field 'topQLayout'");
    target.topQLayout = finder.castView(view, R.id.cusser_layout_topq, "field 'topQLayout'");
    view = finder.findRequiredView(source, R.id.cusser_layout_typeq, "field 'typeQLayout'");
    target.typeQLayout = finder.castView(view, R.id.cusser_layout_typeq, "field 'typeQLayout'");
    // The call row is kept only as a click source, with no field, so unbind has no field to clear
    // for it.
    view = finder.findRequiredView(source, R.id.cusser_layout_call, "method 'doOnClick'");
    // The debouncing listener ignores further clicks until the main thread has processed the
    // first, so a quick double tap opens one dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.myLv = null;
    target.myGrid = null;
    target.topQLayout = null;
    target.typeQLayout = null;
  }
}
