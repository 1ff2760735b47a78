/*
 * Binds a PayPsdManageActivity's views and click handlers from its layout. It finds the title bar
 * and the switch by id and stores them in the target's fields. It attaches debounced click
 * listeners to the update and forget rows, which call clickUpdate and clickForget.
 */
package com.norlano.GasApp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;
import com.kyleduo.switchbutton.SwitchButton;

public class PayPsdManageActivity$$ViewBinder<T extends PayPsdManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.switchbutton, "field 'switchbutton'");
    target.switchbutton = finder.castView(view, R.id.switchbutton, "field 'switchbutton'");
    // The two clickable rows are not kept in fields, so the view is reused. Each listener keeps a
    // reference to the target to forward the click.
    view = finder.findRequiredView(source, R.id.psw_manage_updatepsw, "method 'clickUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpdate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.psw_manage_forgetpsw, "method 'clickForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickForget(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two stored fields are cleared here; the click listeners stay on their views.
    target.selfTitleBar = null;
    target.switchbutton = null;
  }
}
