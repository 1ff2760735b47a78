/*
 * Copies the row's layout, img and tv views, looked up by resource id, into a
 * CusServiceTtypeHolder, and in unbind sets the same three fields back to null so the holder stops
 * referring to the row.
 */
package com.norlano.GasApp.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class CusServiceTtypeAdapter$CusServiceTtypeHolder$$ViewBinder<T extends CusServiceTtypeAdapter.CusServiceTtypeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails if the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.cuser_item_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.cuser_item_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.cuser_item_img, "field 'img'");
    target.img = finder.castView(view, R.id.cuser_item_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.cuser_item_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.cuser_item_tv, "field 'tv'");
  }

  @Override public void unbind(T target) {
    target.layout = null;
    target.img = null;
    target.tv = null;
  }
}
