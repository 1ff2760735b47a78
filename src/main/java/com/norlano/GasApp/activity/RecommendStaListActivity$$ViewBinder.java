/*
 * Wires the stations-list screen's layout views into the activity's fields and hooks up its two
 * shortcut rows, as a ButterKnife view binder. bind looks up seven fields and two click targets by
 * resource id, and unbind clears the fields afterwards.
 */
package com.norlano.GasApp.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.XEditText;
import com.example.boshenggasstationapp.R;

public class RecommendStaListActivity$$ViewBinder<T extends RecommendStaListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the id is absent from source, so the layout must contain
   * every id listed here. castView then checks the found view against the field's declared type,
   * and the description string names the field in any error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.<TitleBarView>castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.<LoadingLayout>castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'listView'");
    target.listView = finder.<ListView>castView(view, R.id.swipe_target, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.<SwipeToLoadLayout>castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.vip_searchview, "field 'vip_searchview'");
    target.vip_searchview = finder.<XEditText>castView(view, R.id.vip_searchview, "field 'vip_searchview'");
    view = finder.findRequiredView(source, R.id.stsearch_company_text, "field 'stsearch_company_text'");
    target.stsearch_company_text = finder.<TextView>castView(view, R.id.stsearch_company_text, "field 'stsearch_company_text'");
    view = finder.findRequiredView(source, R.id.stsearch_home_text, "field 'stsearch_home_text'");
    target.stsearch_home_text = finder.<TextView>castView(view, R.id.stsearch_home_text, "field 'stsearch_home_text'");
    // The home and company layouts are not stored in fields; they only get click listeners. Both
    // listeners forward to the same doOnClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.stsearch_home_layout, "method 'doOnClick'");
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap does not open two
    // screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stsearch_company_layout, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
  }

  /**
   * Only the seven field references are nulled here. The click listeners set in bind stay attached
   * to their views.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.listView = null;
    target.swipeToLoadLayout = null;
    target.vip_searchview = null;
    target.stsearch_company_text = null;
    target.stsearch_home_text = null;
  }
}
