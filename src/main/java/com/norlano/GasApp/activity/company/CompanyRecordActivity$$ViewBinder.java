/*
 * Looks up four required views by resource id in the given source, casts each to its field type
 * and stores it on the target activity; unbind sets the same four fields back to null, so the
 * activity holds no views afterward. The string passed with each lookup names the field for the
 * error raised when a view is missing or has the wrong type.
 */
package com.norlano.GasApp.activity.company;

import android.view.View;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class CompanyRecordActivity$$ViewBinder<T extends com.norlano.GasApp.activity.company.CompanyRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loading_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The list field is bound to the swipe_target id, the child view that the swipe layout drives.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recordLv'");
    target.recordLv = finder.castView(view, R.id.swipe_target, "field 'recordLv'");
  }

  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.recordLv = null;
  }
}
