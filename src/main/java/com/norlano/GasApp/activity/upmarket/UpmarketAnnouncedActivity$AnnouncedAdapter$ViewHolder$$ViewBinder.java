/*
 * Binds the six row views of one list item in the announced-results adapter to a ViewHolder. bind
 * runs once per newly inflated row, from the ViewHolder constructor, with the inflated row as
 * source. Each id is looked up with findRequiredView and cast to the holder field's declared type:
 * one ImageView and five TextViews. unbind resets the same six fields to null.
 */
package com.norlano.GasApp.activity.upmarket;

import android.view.View;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class UpmarketAnnouncedActivity$AnnouncedAdapter$ViewHolder$$ViewBinder<T extends com.norlano.GasApp.activity.upmarket.UpmarketAnnouncedActivity.AnnouncedAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails at once if the row layout lacks an id. A layout missing any of these
    // views therefore stops row creation instead of leaving a null field for getView to hit later.
    View view;
    view = finder.findRequiredView(source, R.id.upmarketannounced_head, "field 'upmarketannounced_head'");
    target.upmarketannounced_head = finder.castView(view, R.id.upmarketannounced_head, "field 'upmarketannounced_head'");
    view = finder.findRequiredView(source, R.id.upmarketannounced_name, "field 'upmarketannounced_name'");
    target.upmarketannounced_name = finder.castView(view, R.id.upmarketannounced_name, "field 'upmarketannounced_name'");
    view = finder.findRequiredView(source, R.id.upmarketannounced_huojiangzhe, "field 'upmarketannounced_huojiangzhe'");
    target.upmarketannounced_huojiangzhe = finder.castView(view, R.id.upmarketannounced_huojiangzhe, "field 'upmarketannounced_huojiangzhe'");
    view = finder.findRequiredView(source, R.id.upmarketannounced_yonghuid, "field 'upmarketannounced_yonghuid'");
    target.upmarketannounced_yonghuid = finder.castView(view, R.id.upmarketannounced_yonghuid, "field 'upmarketannounced_yonghuid'");
    view = finder.findRequiredView(source, R.id.upmarketannounced_haoma, "field 'upmarketannounced_haoma'");
    target.upmarketannounced_haoma = finder.castView(view, R.id.upmarketannounced_haoma, "field 'upmarketannounced_haoma'");
    view = finder.findRequiredView(source, R.id.upmarketannounced_canyu, "field 'upmarketannounced_canyu'");
    target.upmarketannounced_canyu = finder.castView(view, R.id.upmarketannounced_canyu, "field 'upmarketannounced_canyu'");
  }

  @Override
  public void unbind(T target) {
    target.upmarketannounced_head = null;
    target.upmarketannounced_name = null;
    target.upmarketannounced_huojiangzhe = null;
    target.upmarketannounced_yonghuid = null;
    target.upmarketannounced_haoma = null;
    target.upmarketannounced_canyu = null;
  }
}
