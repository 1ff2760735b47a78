/*
 * Binds OilConsumeFragment's six text fields to oil_tv1 through oil_tv6, each looked up as
 * required and cast to TextView. unbind sets all six back to null. If any id is missing, bind
 * throws at that view, and the fields after it stay unassigned.
 */
package com.norlano.GasApp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class OilConsumeFragment$$ViewBinder<T extends OilConsumeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each field pairs with the id of the same number, so tv1 holds oil_tv1; setDataContent
    // depends on this order to place each statistic.
    view = finder.findRequiredView(source, R.id.oil_tv1, "field 'tv1'");
    target.tv1 = (TextView) finder.castView(view, R.id.oil_tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.oil_tv2, "field 'tv2'");
    target.tv2 = (TextView) finder.castView(view, R.id.oil_tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.oil_tv3, "field 'tv3'");
    target.tv3 = (TextView) finder.castView(view, R.id.oil_tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.oil_tv4, "field 'tv4'");
    target.tv4 = (TextView) finder.castView(view, R.id.oil_tv4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.oil_tv5, "field 'tv5'");
    target.tv5 = (TextView) finder.castView(view, R.id.oil_tv5, "field 'tv5'");
    view = finder.findRequiredView(source, R.id.oil_tv6, "field 'tv6'");
    target.tv6 = (TextView) finder.castView(view, R.id.oil_tv6, "field 'tv6'");
  }

  @Override public void unbind(T target) {
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
  }
}
