/*
 * Connects the activity's fields to views in its inflated layout and sends clicks on four of those
 * views to the activity's single click handler, doOnClick. bind must run after the layout is set,
 * because findRequiredView throws when an id is not found. unbind clears the fields that bind set.
 * The quoted description strings name the field or method each view feeds, and they appear in the
 * exceptions that ButterKnife throws on a failed lookup or cast.
 */
package com.norlano.GasApp.activity.company;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

/**
 * The binder accepts any subclass of the activity, because it only writes fields and calls
 * doOnClick, which that class declares.
 */
public class SignCompanyActivity$$ViewBinder<T extends SignCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up once and then cast to its field's declared type, so a layout view of
    // the wrong class fails here inside castView and not later in the activity.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.sign_img_logo, "field 'companyLogo'");
    target.companyLogo = finder.castView(view, R.id.sign_img_logo, "field 'companyLogo'");
    view = finder.findRequiredView(source, R.id.sign_company_name, "field 'comanyName'");
    target.comanyName = finder.castView(view, R.id.sign_company_name, "field 'comanyName'");
    view = finder.findRequiredView(source, R.id.sign_depart_stuff, "field 'departStuff'");
    target.departStuff = finder.castView(view, R.id.sign_depart_stuff, "field 'departStuff'");
    view = finder.findRequiredView(source, R.id.sign_orderid, "field 'orderId'");
    target.orderId = finder.castView(view, R.id.sign_orderid, "field 'orderId'");
    view = finder.findRequiredView(source, R.id.sign_comsume_money, "field 'comsumeMoney'");
    target.comsumeMoney = finder.castView(view, R.id.sign_comsume_money, "field 'comsumeMoney'");
    view = finder.findRequiredView(source, R.id.sign_save_money, "field 'saveMoney'");
    target.saveMoney = finder.castView(view, R.id.sign_save_money, "field 'saveMoney'");
    view = finder.findRequiredView(source, R.id.sign_real_pay, "field 'realpay'");
    target.realpay = finder.castView(view, R.id.sign_real_pay, "field 'realpay'");
    view = finder.findRequiredView(source, R.id.sign_lv, "field 'payLv'");
    target.payLv = finder.castView(view, R.id.sign_lv, "field 'payLv'");
    // sign_paymore is both a bound field and a click source, so it gets a field assignment and
    // also a listener.
    view = finder.findRequiredView(source, R.id.sign_paymore, "field 'payMore' and method 'doOnClick'");
    target.payMore = finder.castView(view, R.id.sign_paymore, "field 'payMore'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap reaches doOnClick once.
        target.doOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_occount_layout, "field 'sign_occount_layout'");
    target.sign_occount_layout = finder.castView(view, R.id.sign_occount_layout, "field 'sign_occount_layout'");
    view = finder.findRequiredView(source, R.id.sign_occount_time, "field 'sign_occount_time'");
    target.sign_occount_time = finder.castView(view, R.id.sign_occount_time, "field 'sign_occount_time'");
    view = finder.findRequiredView(source, R.id.sign_pay, "field 'sign_pay' and method 'doOnClick'");
    target.sign_pay = finder.castView(view, R.id.sign_pay, "field 'sign_pay'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    // sign_company_layout and cmp_rule are bound only for clicks, and no field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.sign_company_layout, "method 'doOnClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cmp_rule, "method 'doOnClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
  }

  /**
   * Nulls exactly the thirteen fields that bind assigned; the click listeners remain attached to
   * their views.
   */
  @Override
  public void unbind(T target) {
    target.selfTitleBar = null;
    target.companyLogo = null;
    target.comanyName = null;
    target.departStuff = null;
    target.orderId = null;
    target.comsumeMoney = null;
    target.saveMoney = null;
    target.realpay = null;
    target.payLv = null;
    target.payMore = null;
    target.sign_occount_layout = null;
    target.sign_occount_time = null;
    target.sign_pay = null;
  }
}
