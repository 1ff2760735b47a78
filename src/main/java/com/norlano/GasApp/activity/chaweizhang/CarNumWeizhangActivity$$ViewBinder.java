/*
 * Connects CarNumWeizhangActivity's annotated fields and its click handler to views in its layout.
 * bind looks up the title bar and the list view by id, casts each into the target's field, and
 * gives the add-car button a debouncing listener that forwards taps to clickCommit. unbind clears
 * both fields.
 */
package com.norlano.GasApp.activity.chaweizhang;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class CarNumWeizhangActivity$$ViewBinder<T extends CarNumWeizhangActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.weizhangcarnum_listview, "field 'weizhangcarnum_listview'");
    target.weizhangcarnum_listview = finder.castView(view, R.id.weizhangcarnum_listview, "field 'weizhangcarnum_listview'");
    // The button view is not kept in a field; it only receives a listener, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.weizhangcarnum_addcar, "method 'clickCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickCommit(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.weizhangcarnum_listview = null;
  }
}
