/*
 * Connects the views of the VIP appointment layout to the matching fields of
 * VipAppointmentActivity and sends clicks on eleven of those views to its single doOnClick method.
 * bind must run once the activity's layout is in place, because each lookup searches the given
 * source. Every lookup is required, so the layout has to contain each id listed here. unbind later
 * clears the field references that bind filled in, while the click listeners stay on the views.
 */
package com.norlano.GasApp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

/**
 * The type parameter lets this one binder serve VipAppointmentActivity and any subclass of it,
 * with each field written through the typed target.
 */
public class VipAppointmentActivity$$ViewBinder<T extends com.norlano.GasApp.activity.VipAppointmentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception when an id is missing from source, and the quoted
   * description is put into that error. So a layout change that drops or renames any id here
   * breaks binding for the whole screen rather than leaving one field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each listener is attached right after its own
    // lookup, before the next assignment replaces the view.
    View view;
    // castView converts the found View into the field's declared type, such as TitleBarView here,
    // so the layout must use a compatible class for each id.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loading_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.gasstation_ratingbar, "field 'gasstation_ratingbar'");
    target.gasstation_ratingbar = finder.castView(view, R.id.gasstation_ratingbar, "field 'gasstation_ratingbar'");
    view = finder.findRequiredView(source, R.id.gasstaion_location, "field 'gasstaion_location'");
    target.gasstaion_location = finder.castView(view, R.id.gasstaion_location, "field 'gasstaion_location'");
    view = finder.findRequiredView(source, R.id.vip_setcarnum, "field 'vip_setcarnum'");
    target.vip_setcarnum = finder.castView(view, R.id.vip_setcarnum, "field 'vip_setcarnum'");
    view = finder.findRequiredView(source, R.id.vip_price, "field 'vip_price'");
    target.vip_price = finder.castView(view, R.id.vip_price, "field 'vip_price'");
    view = finder.findRequiredView(source, R.id.vip_scrollview, "field 'vip_scrollview'");
    target.vip_scrollview = finder.castView(view, R.id.vip_scrollview, "field 'vip_scrollview'");
    view = finder.findRequiredView(source, R.id.vip_name, "field 'vip_name'");
    target.vip_name = finder.castView(view, R.id.vip_name, "field 'vip_name'");
    view = finder.findRequiredView(source, R.id.vip_oiltype, "field 'vip_oiltype'");
    target.vip_oiltype = finder.castView(view, R.id.vip_oiltype, "field 'vip_oiltype'");
    view = finder.findRequiredView(source, R.id.vip_distance, "field 'vip_distance'");
    target.vip_distance = finder.castView(view, R.id.vip_distance, "field 'vip_distance'");
    view = finder.findRequiredView(source, R.id.vip_setInvoice, "field 'vip_setInvoice'");
    target.vip_setInvoice = finder.castView(view, R.id.vip_setInvoice, "field 'vip_setInvoice'");
    // Ids that carry both a field and doOnClick are stored in the field and also get a listener.
    // The description names both uses, so a missing-view error shows which binding failed.
    view = finder.findRequiredView(source, R.id.vip_set100, "field 'vip_set100' and method 'doOnClick'");
    target.vip_set100 = finder.castView(view, R.id.vip_set100, "field 'vip_set100'");
    // Each listener forwards to the same doOnClick, which tells the views apart by id. The
    // debouncing base class ignores a further click that arrives before it has re-enabled itself
    // after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_set200, "field 'vip_set200' and method 'doOnClick'");
    target.vip_set200 = finder.castView(view, R.id.vip_set200, "field 'vip_set200'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_set300, "field 'vip_set300' and method 'doOnClick'");
    target.vip_set300 = finder.castView(view, R.id.vip_set300, "field 'vip_set300'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_rl_buygoods, "field 'vip_rl_buygoods' and method 'doOnClick'");
    target.vip_rl_buygoods = finder.castView(view, R.id.vip_rl_buygoods, "field 'vip_rl_buygoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_rl_shopcart, "field 'vip_rl_shopcart' and method 'doOnClick'");
    target.vip_rl_shopcart = finder.castView(view, R.id.vip_rl_shopcart, "field 'vip_rl_shopcart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
    // These views are only stored; they get no click handling here, and the activity updates them
    // from code, for example the cart count and money.
    view = finder.findRequiredView(source, R.id.vip_noil_count, "field 'vip_noil_count'");
    target.vip_noil_count = finder.castView(view, R.id.vip_noil_count, "field 'vip_noil_count'");
    view = finder.findRequiredView(source, R.id.vip_noil_money, "field 'vip_noil_money'");
    target.vip_noil_money = finder.castView(view, R.id.vip_noil_money, "field 'vip_noil_money'");
    view = finder.findRequiredView(source, R.id.vip_convenientBanner, "field 'vip_convenientBanner'");
    target.vip_convenientBanner = finder.castView(view, R.id.vip_convenientBanner, "field 'vip_convenientBanner'");
    view = finder.findRequiredView(source, R.id.vip_jiang_lable, "field 'vip_jiang_lable'");
    target.vip_jiang_lable = finder.castView(view, R.id.vip_jiang_lable, "field 'vip_jiang_lable'");
    view = finder.findRequiredView(source, R.id.vip_jiang_origin, "field 'vip_jiang_origin'");
    target.vip_jiang_origin = finder.castView(view, R.id.vip_jiang_origin, "field 'vip_jiang_origin'");
    view = finder.findRequiredView(source, R.id.vip_jiang_minus, "field 'vip_jiang_minus'");
    target.vip_jiang_minus = finder.castView(view, R.id.vip_jiang_minus, "field 'vip_jiang_minus'");
    view = finder.findRequiredView(source, R.id.vip_jiang_ll, "field 'vip_jiang_ll'");
    target.vip_jiang_ll = finder.castView(view, R.id.vip_jiang_ll, "field 'vip_jiang_ll'");
    view = finder.findRequiredView(source, R.id.vip_logo, "field 'vip_logo'");
    target.vip_logo = finder.castView(view, R.id.vip_logo, "field 'vip_logo'");
    view = finder.findRequiredView(source, R.id.vip_rl_setinvoice_content, "field 'vip_rl_setinvoice_content'");
    target.vip_rl_setinvoice_content = finder.castView(view, R.id.vip_rl_setinvoice_content, "field 'vip_rl_setinvoice_content'");
    view = finder.findRequiredView(source, R.id.vip_setinvoice_tag, "field 'vip_setinvoice_tag'");
    target.vip_setinvoice_tag = finder.castView(view, R.id.vip_setinvoice_tag, "field 'vip_setinvoice_tag'");
    view = finder.findRequiredView(source, R.id.vip_rl_setinvoice, "field 'vip_rl_setinvoice' and method 'doOnClick'");
    target.vip_rl_setinvoice = finder.castView(view, R.id.vip_rl_setinvoice, "field 'vip_rl_setinvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
    // The five ids from here down have no field. They are looked up only to attach the click
    // listener, which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.vip_station, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_rl_setcarnum, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_rl_setoiltype, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
    // The commit view leads, through doOnClick, to validation and the order confirmation dialog,
    // so it has to stay bound for an order to be placed.
    view = finder.findRequiredView(source, R.id.vip_commit, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_linearlayout, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
  }

  /**
   * Sets every field filled by bind back to null, 27 in all, so the activity holds no view
   * references after unbinding. The listeners attached in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.gasstation_ratingbar = null;
    target.gasstaion_location = null;
    target.vip_setcarnum = null;
    target.vip_price = null;
    target.vip_scrollview = null;
    target.vip_name = null;
    target.vip_oiltype = null;
    target.vip_distance = null;
    target.vip_setInvoice = null;
    target.vip_set100 = null;
    target.vip_set200 = null;
    target.vip_set300 = null;
    target.vip_rl_buygoods = null;
    target.vip_rl_shopcart = null;
    target.vip_noil_count = null;
    target.vip_noil_money = null;
    target.vip_convenientBanner = null;
    target.vip_jiang_lable = null;
    target.vip_jiang_origin = null;
    target.vip_jiang_minus = null;
    target.vip_jiang_ll = null;
    target.vip_logo = null;
    target.vip_rl_setinvoice_content = null;
    target.vip_setinvoice_tag = null;
    target.vip_rl_setinvoice = null;
  }
}
