/*
 * Binds WeiZhagnResultActivity's title bar and list view into the target's fields by resource id,
 * failing on an id missing from the layout. unbind nulls both again, and no listeners are
 * attached.
 */
package com.norlano.GasApp.activity.chaweizhang;

import android.view.View;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class WeiZhagnResultActivity$$ViewBinder<T extends com.norlano.GasApp.activity.chaweizhang.WeiZhagnResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.weizhangrst_listview, "field 'weizhangrst_listview'");
    target.weizhangrst_listview = finder.castView(view, R.id.weizhangrst_listview, "field 'weizhangrst_listview'");
  }

  /**
   * Clears only the two fields; the list view keeps its adapter and header.
   */
  @Override
  public void unbind(T target) {
    target.selfTitleBar = null;
    target.weizhangrst_listview = null;
  }
}
