/*
 * Binds the seven views of one participant list row into a JoinListAdapter.ViewHolder. bind finds
 * each required id in the inflated row, casts it to the holder field's type and stores it; unbind
 * sets those fields back to null. The holder's constructor runs bind once per newly inflated row,
 * and recycled rows reuse their holder rather than binding again.
 */
package com.norlano.GasApp.activity.upmarket;

import android.view.View;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

/**
 * Holder fields are written directly, so they must stay non-private, and the holder's nesting path
 * must match this class's type bound.
 */
public class UpmarketCommodityActivity$JoinListAdapter$ViewHolder$$ViewBinder<T extends com.norlano.GasApp.activity.upmarket.UpmarketCommodityActivity.JoinListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source here is the row view passed to the holder constructor. A row layout lacking any of
   * these ids fails when the holder is created, instead of leaving a null field.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_upmarketcommodity_joinlist_name, "field 'item_upmarketcommodity_joinlist_name'");
    target.item_upmarketcommodity_joinlist_name = finder.castView(view, R.id.item_upmarketcommodity_joinlist_name, "field 'item_upmarketcommodity_joinlist_name'");
    view = finder.findRequiredView(source, R.id.item_upmarketcommodity_joinlist_times, "field 'item_upmarketcommodity_joinlist_times'");
    target.item_upmarketcommodity_joinlist_times = finder.castView(view, R.id.item_upmarketcommodity_joinlist_times, "field 'item_upmarketcommodity_joinlist_times'");
    view = finder.findRequiredView(source, R.id.item_upmarketcommodity_joinlist_address, "field 'item_upmarketcommodity_joinlist_address'");
    target.item_upmarketcommodity_joinlist_address = finder.castView(view, R.id.item_upmarketcommodity_joinlist_address, "field 'item_upmarketcommodity_joinlist_address'");
    view = finder.findRequiredView(source, R.id.item_upmarketcommodity_joinlist_hourtime, "field 'item_upmarketcommodity_joinlist_hourtime'");
    target.item_upmarketcommodity_joinlist_hourtime = finder.castView(view, R.id.item_upmarketcommodity_joinlist_hourtime, "field 'item_upmarketcommodity_joinlist_hourtime'");
    view = finder.findRequiredView(source, R.id.item_upmarketcommodity_joinlist_daytime_tv, "field 'item_upmarketcommodity_joinlist_daytime_tv'");
    target.item_upmarketcommodity_joinlist_daytime_tv = finder.castView(view, R.id.item_upmarketcommodity_joinlist_daytime_tv, "field 'item_upmarketcommodity_joinlist_daytime_tv'");
    view = finder.findRequiredView(source, R.id.item_upmarketcommodity_joinlist_head, "field 'item_upmarketcommodity_joinlist_head'");
    target.item_upmarketcommodity_joinlist_head = finder.castView(view, R.id.item_upmarketcommodity_joinlist_head, "field 'item_upmarketcommodity_joinlist_head'");
    // The day header container is bound separately from its text view at daytime_tv, because
    // getView hides the whole container when consecutive rows share a day.
    view = finder.findRequiredView(source, R.id.item_upmarketcommodity_joinlist_daytime, "field 'item_upmarketcommodity_joinlist_daytime'");
    target.item_upmarketcommodity_joinlist_daytime = finder.castView(view, R.id.item_upmarketcommodity_joinlist_daytime, "field 'item_upmarketcommodity_joinlist_daytime'");
  }

  @Override
  public void unbind(T target) {
    target.item_upmarketcommodity_joinlist_name = null;
    target.item_upmarketcommodity_joinlist_times = null;
    target.item_upmarketcommodity_joinlist_address = null;
    target.item_upmarketcommodity_joinlist_hourtime = null;
    target.item_upmarketcommodity_joinlist_daytime_tv = null;
    target.item_upmarketcommodity_joinlist_head = null;
    target.item_upmarketcommodity_joinlist_daytime = null;
  }
}
