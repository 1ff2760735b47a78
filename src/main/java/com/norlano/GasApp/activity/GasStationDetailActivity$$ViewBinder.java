/*
 * Connects the detail screen's layout to its activity. bind looks up each required view by
 * resource id, casts it to the type of the matching field and stores it. It then routes clicks
 * from three more views to one handler. unbind clears the stored references. bind must run after
 * the activity's content view is set, because every lookup fails if its id is absent from the
 * inflated layout. unbind resets the fields only and leaves the click listeners attached.
 */
package com.norlano.GasApp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

/**
 * Generic over the target so the same code serves any subclass of the activity; the finder decides
 * how source is searched for each id.
 */
public class GasStationDetailActivity$$ViewBinder<T extends com.norlano.GasApp.activity.GasStationDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses the required form, so a missing id stops binding with an exception whose
   * message names the field or method from the description string, instead of leaving a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description strings are used only to build error messages; each names the field that
    // receives the view, so a failure points at the matching declaration even when the id differs,
    // as with loadLayout here.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    // castView converts the found view to the field's declared type, so a layout whose widget type
    // differs from the field fails during binding rather than at first use.
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.gastation_loading, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.gastation_loading, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.gasstation_convenientBanner, "field 'banner'");
    target.banner = finder.castView(view, R.id.gasstation_convenientBanner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.gasstation_name, "field 'gasstation_name'");
    target.gasstation_name = finder.castView(view, R.id.gasstation_name, "field 'gasstation_name'");
    view = finder.findRequiredView(source, R.id.gasstation_ratingbar, "field 'gasstation_ratingbar'");
    target.gasstation_ratingbar = finder.castView(view, R.id.gasstation_ratingbar, "field 'gasstation_ratingbar'");
    view = finder.findRequiredView(source, R.id.gasstation_tuangou, "field 'gasstation_tuangou'");
    target.gasstation_tuangou = finder.castView(view, R.id.gasstation_tuangou, "field 'gasstation_tuangou'");
    view = finder.findRequiredView(source, R.id.gasstation_cesuo, "field 'gasstation_cesuo'");
    target.gasstation_cesuo = finder.castView(view, R.id.gasstation_cesuo, "field 'gasstation_cesuo'");
    view = finder.findRequiredView(source, R.id.gasstation_gouwu, "field 'gasstation_gouwu'");
    target.gasstation_gouwu = finder.castView(view, R.id.gasstation_gouwu, "field 'gasstation_gouwu'");
    view = finder.findRequiredView(source, R.id.gasstation_xiche, "field 'gasstation_xiche'");
    target.gasstation_xiche = finder.castView(view, R.id.gasstation_xiche, "field 'gasstation_xiche'");
    view = finder.findRequiredView(source, R.id.station_vip, "field 'station_vip'");
    target.station_vip = finder.castView(view, R.id.station_vip, "field 'station_vip'");
    view = finder.findRequiredView(source, R.id.gasstaion_location, "field 'gasstaion_location'");
    target.gasstaion_location = finder.castView(view, R.id.gasstaion_location, "field 'gasstaion_location'");
    view = finder.findRequiredView(source, R.id.gasstation_tips_layout, "field 'gasstation_tips_layout'");
    target.gasstation_tips_layout = finder.castView(view, R.id.gasstation_tips_layout, "field 'gasstation_tips_layout'");
    view = finder.findRequiredView(source, R.id.gasstation_tips_title, "field 'gasstation_tips_title'");
    target.gasstation_tips_title = finder.castView(view, R.id.gasstation_tips_title, "field 'gasstation_tips_title'");
    view = finder.findRequiredView(source, R.id.gasstation_tips_content, "field 'gasstation_tips_content'");
    target.gasstation_tips_content = finder.castView(view, R.id.gasstation_tips_content, "field 'gasstation_tips_content'");
    view = finder.findRequiredView(source, R.id.gasstation_activity_layout, "field 'gasstation_activity_layout'");
    target.gasstation_activity_layout = finder.castView(view, R.id.gasstation_activity_layout, "field 'gasstation_activity_layout'");
    view = finder.findRequiredView(source, R.id.gasstation_activity_list, "field 'activityList'");
    target.activityList = finder.castView(view, R.id.gasstation_activity_list, "field 'activityList'");
    view = finder.findRequiredView(source, R.id.gasstation_comment_tv, "field 'gasstation_comment_tv'");
    target.gasstation_comment_tv = finder.castView(view, R.id.gasstation_comment_tv, "field 'gasstation_comment_tv'");
    view = finder.findRequiredView(source, R.id.gasstation_voucher_tv, "field 'gasstation_voucher_tv'");
    target.gasstation_voucher_tv = finder.castView(view, R.id.gasstation_voucher_tv, "field 'gasstation_voucher_tv'");
    view = finder.findRequiredView(source, R.id.gasstation_goods_layout, "field 'goodsLayout'");
    target.goodsLayout = finder.castView(view, R.id.gasstation_goods_layout, "field 'goodsLayout'");
    view = finder.findRequiredView(source, R.id.gasstation_goodsBanner, "field 'goodsBaner'");
    target.goodsBaner = finder.castView(view, R.id.gasstation_goodsBanner, "field 'goodsBaner'");
    view = finder.findRequiredView(source, R.id.gasstation_horlv, "field 'horlv'");
    target.horlv = finder.castView(view, R.id.gasstation_horlv, "field 'horlv'");
    view = finder.findRequiredView(source, R.id.gasstation_score, "field 'gasstation_score'");
    target.gasstation_score = finder.castView(view, R.id.gasstation_score, "field 'gasstation_score'");
    view = finder.findRequiredView(source, R.id.gasstation_oilprice_lable, "field 'gasstation_oilprice_lable'");
    target.gasstation_oilprice_lable = finder.castView(view, R.id.gasstation_oilprice_lable, "field 'gasstation_oilprice_lable'");
    // The three clickable views are looked up but not stored; each gets its own listener, and all
    // of them forward to doOnClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.gasstation_navi, "method 'doOnClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing base class ignores further clicks until the main thread has moved past
        // the current one, so a quick double tap reaches doOnClick once instead of opening two
        // screens.
        @Override public void doClick(View p0) {
          target.doOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gasstation_comment_layout, "method 'doOnClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.doOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gasstation_voucher_layout, "method 'doOnClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.doOnClick(p0);
        }
      });
  }

  /**
   * Nulls each stored view so the activity stops holding the layout's widgets; the three listeners
   * installed in bind are left as they are.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.banner = null;
    target.gasstation_name = null;
    target.gasstation_ratingbar = null;
    target.gasstation_tuangou = null;
    target.gasstation_cesuo = null;
    target.gasstation_gouwu = null;
    target.gasstation_xiche = null;
    target.station_vip = null;
    target.gasstaion_location = null;
    target.gasstation_tips_layout = null;
    target.gasstation_tips_title = null;
    target.gasstation_tips_content = null;
    target.gasstation_activity_layout = null;
    target.activityList = null;
    target.gasstation_comment_tv = null;
    target.gasstation_voucher_tv = null;
    target.goodsLayout = null;
    target.goodsBaner = null;
    target.horlv = null;
    target.gasstation_score = null;
    target.gasstation_oilprice_lable = null;
  }
}
