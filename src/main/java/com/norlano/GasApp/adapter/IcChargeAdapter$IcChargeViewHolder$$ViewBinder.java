/*
 * Fills and clears the three view fields of an IcChargeAdapter.IcChargeViewHolder. bind finds each
 * required id under the row view passed as source and casts it to the field type, failing with the
 * quoted field name if an id is absent. unbind nulls the same three fields.
 */
package com.norlano.GasApp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class IcChargeAdapter$IcChargeViewHolder$$ViewBinder<T extends IcChargeAdapter.IcChargeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_charge_value, "field 'icChargeValue'");
    target.icChargeValue = finder.castView(view, R.id.ic_charge_value, "field 'icChargeValue'");
    view = finder.findRequiredView(source, R.id.ic_charge_rget, "field 'icChargeRget'");
    target.icChargeRget = finder.castView(view, R.id.ic_charge_rget, "field 'icChargeRget'");
    view = finder.findRequiredView(source, R.id.ic_charge_bg, "field 'icChargeBg'");
    target.icChargeBg = finder.castView(view, R.id.ic_charge_bg, "field 'icChargeBg'");
  }

  @Override
  public void unbind(T target) {
    target.icChargeValue = null;
    target.icChargeRget = null;
    target.icChargeBg = null;
  }
}
