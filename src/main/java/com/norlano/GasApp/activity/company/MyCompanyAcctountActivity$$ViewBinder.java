/*
 * Binds the company-account screen's views onto a MyCompanyAcctountActivity instance and wires one
 * click handler. `bind` runs once against the inflated layout. It fills fifteen view fields by
 * resource id and routes clicks on the rule view to the activity's `doOnclick`. `unbind` later
 * nulls those same fields, so the activity stops holding them after teardown. Both methods must
 * touch the same set of fields; a field added to one and not the other is either never filled or
 * kept after unbinding.
 */
package com.norlano.GasApp.activity.company;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.UnscrollListView;
import com.example.boshenggasstationapp.R;

/**
 * The generic bound lets one binder serve the activity or any subclass of it, with fields reached
 * directly on `target`.
 */
public class MyCompanyAcctountActivity$$ViewBinder<T extends com.norlano.GasApp.activity.company.MyCompanyAcctountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so if an id is missing from the layout, ButterKnife's finder
    // throws and names the field from the description string. Each found view is then cast to the
    // field's declared type by `castView`.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loading_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.cmp_img_logo, "field 'companyLogo'");
    target.companyLogo = finder.castView(view, R.id.cmp_img_logo, "field 'companyLogo'");
    view = finder.findRequiredView(source, R.id.cmp_company_name, "field 'comanyName'");
    target.comanyName = finder.castView(view, R.id.cmp_company_name, "field 'comanyName'");
    view = finder.findRequiredView(source, R.id.cmp_depart_stuff, "field 'departStuff'");
    target.departStuff = finder.castView(view, R.id.cmp_depart_stuff, "field 'departStuff'");
    view = finder.findRequiredView(source, R.id.cmp_permonth_layout, "field 'permonthLayout'");
    target.permonthLayout = finder.castView(view, R.id.cmp_permonth_layout, "field 'permonthLayout'");
    view = finder.findRequiredView(source, R.id.cmp_permonth_money, "field 'peronethMoney'");
    target.peronethMoney = finder.castView(view, R.id.cmp_permonth_money, "field 'peronethMoney'");
    view = finder.findRequiredView(source, R.id.cmp_comsume_money, "field 'comsumeMoney'");
    target.comsumeMoney = finder.castView(view, R.id.cmp_comsume_money, "field 'comsumeMoney'");
    view = finder.findRequiredView(source, R.id.cmp_left_layout, "field 'leftLayout'");
    target.leftLayout = finder.castView(view, R.id.cmp_left_layout, "field 'leftLayout'");
    view = finder.findRequiredView(source, R.id.cmp_left_money, "field 'leftMoney'");
    target.leftMoney = finder.castView(view, R.id.cmp_left_money, "field 'leftMoney'");
    view = finder.findRequiredView(source, R.id.cmp_type1percent_layout, "field 'percent1Layout'");
    target.percent1Layout = finder.castView(view, R.id.cmp_type1percent_layout, "field 'percent1Layout'");
    view = finder.findRequiredView(source, R.id.cmp_type2percent_layout, "field 'percent2Layout'");
    target.percent2Layout = finder.castView(view, R.id.cmp_type2percent_layout, "field 'percent2Layout'");
    view = finder.findRequiredView(source, R.id.cmp_percent1_money, "field 'percent1Money'");
    target.percent1Money = finder.castView(view, R.id.cmp_percent1_money, "field 'percent1Money'");
    view = finder.findRequiredView(source, R.id.cmp_percent2_money, "field 'percent2Money'");
    target.percent2Money = finder.castView(view, R.id.cmp_percent2_money, "field 'percent2Money'");
    view = finder.findRequiredView(source, R.id.cmpLv, "field 'cmpLv'");
    target.cmpLv = finder.castView(view, R.id.cmpLv, "field 'cmpLv'");
    // The rule view is fetched only to attach a listener and is never stored in a field. The
    // debouncing listener drops extra clicks that arrive before it re-enables, so a fast double
    // tap opens the rule page once.
    view = finder.findRequiredView(source, R.id.cmp_rule, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.doOnclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears each bound field, in the same set that `bind` assigned, so no view references outlive
    // the unbind.
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.companyLogo = null;
    target.comanyName = null;
    target.departStuff = null;
    target.permonthLayout = null;
    target.peronethMoney = null;
    target.comsumeMoney = null;
    target.leftLayout = null;
    target.leftMoney = null;
    target.percent1Layout = null;
    target.percent2Layout = null;
    target.percent1Money = null;
    target.percent2Money = null;
    target.cmpLv = null;
  }
}
