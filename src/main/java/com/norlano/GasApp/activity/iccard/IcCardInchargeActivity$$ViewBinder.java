/*
 * Connects the activity's layout to its fields and its click handler. bind looks up five views by
 * id and stores them in the target's fields. It also wires three clickable views to the target's
 * single doOnClick method: the Alipay row, the WeChat row and the confirm button. unbind clears
 * the view fields but leaves the listeners attached.
 */
package com.norlano.GasApp.activity.iccard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

public class IcCardInchargeActivity$$ViewBinder<T extends IcCardInchargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and the description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.ic_charge_grid, "field 'icChargeGrid'");
    target.icChargeGrid = finder.castView(view, R.id.ic_charge_grid, "field 'icChargeGrid'");
    view = finder.findRequiredView(source, R.id.ic_charge_alipay, "field 'icChargeAlipay'");
    target.icChargeAlipay = finder.castView(view, R.id.ic_charge_alipay, "field 'icChargeAlipay'");
    view = finder.findRequiredView(source, R.id.ic_charge_wechart, "field 'icChargeWechart'");
    target.icChargeWechart = finder.castView(view, R.id.ic_charge_wechart, "field 'icChargeWechart'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.ic_charge_alipaylayout, "method 'doOnClick'");
    // DebouncingOnClickListener ignores a click that follows too closely on an earlier one, so a
    // quick double tap does not run doOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_charge_wechartlayout, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_loss_comfirm, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared, so the target must not use these views after unbind.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.icChargeGrid = null;
    target.icChargeAlipay = null;
    target.icChargeWechart = null;
    target.loadLayout = null;
  }
}
