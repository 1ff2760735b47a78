/*
 * Wires a CommonVoucherDetailActivity to its inflated layout. bind looks up each required view in
 * source through the finder, casts it to its field's type and stores it on target. It also
 * attaches click listeners that forward to the activity's onCommitClick and click_ll_usestation
 * handlers. unbind later clears the stored view fields.
 */
package com.norlano.GasApp.activity.voucher;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

/**
 * Generic over the activity type so the same binder can serve CommonVoucherDetailActivity or a
 * subclass of it.
 */
public class CommonVoucherDetailActivity$$ViewBinder<T extends com.norlano.GasApp.activity.voucher.CommonVoucherDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description in each finder call names the field or method that needs the view, for
   * the error raised when the id is absent from source.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each findRequiredView result is consumed before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.voucherdetail_paymoney, "field 'tv_paymoney'");
    target.tv_paymoney = (TextView) finder.castView(view, R.id.voucherdetail_paymoney, "field 'tv_paymoney'");
    view = finder.findRequiredView(source, R.id.voucherdetail_left, "field 'tv_voucherleft'");
    target.tv_voucherleft = (TextView) finder.castView(view, R.id.voucherdetail_left, "field 'tv_voucherleft'");
    view = finder.findRequiredView(source, R.id.voucherdetail_largeimage, "field 'im_large'");
    target.im_large = (ImageView) finder.castView(view, R.id.voucherdetail_largeimage, "field 'im_large'");
    view = finder.findRequiredView(source, R.id.voucherdetail_validaty, "field 'tv_validaty'");
    target.tv_validaty = (TextView) finder.castView(view, R.id.voucherdetail_validaty, "field 'tv_validaty'");
    view = finder.findRequiredView(source, R.id.voucherdetail_where, "field 'voucherdetail_where'");
    target.voucherdetail_where = (TextView) finder.castView(view, R.id.voucherdetail_where, "field 'voucherdetail_where'");
    view = finder.findRequiredView(source, R.id.voucherdetail_num, "field 'voucherdetail_num'");
    target.voucherdetail_num = (TextView) finder.castView(view, R.id.voucherdetail_num, "field 'voucherdetail_num'");
    view = finder.findRequiredView(source, R.id.voucherdetail_discountmsg, "field 'voucherdetail_discountmsg'");
    target.voucherdetail_discountmsg = (TextView) finder.castView(view, R.id.voucherdetail_discountmsg, "field 'voucherdetail_discountmsg'");
    // The description names both a field and a method because this one view is stored on target
    // and also gets the commit click listener.
    view = finder.findRequiredView(source, R.id.voucherdetail_commit, "field 'voucherdetail_commit' and method 'onCommitClick'");
    target.voucherdetail_commit = (Button) finder.castView(view, R.id.voucherdetail_commit, "field 'voucherdetail_commit'");
    // DebouncingOnClickListener collapses rapid repeated taps into a single doClick, so
    // onCommitClick is not run twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.load_layout, "field 'load_layout'");
    target.load_layout = (LoadingLayout) finder.castView(view, R.id.load_layout, "field 'load_layout'");
    // This view is looked up only to attach a listener; no field holds it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.ll_usestation, "method 'click_ll_usestation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_ll_usestation(p0);
      }
    });
  }

  /**
   * Nulls only the fields assigned in bind. The click listeners stay on their views, and the views
   * themselves are untouched.
   */
  @Override
  public void unbind(T target) {
    target.selfTitleBar = null;
    target.tv_paymoney = null;
    target.tv_voucherleft = null;
    target.im_large = null;
    target.tv_validaty = null;
    target.voucherdetail_where = null;
    target.voucherdetail_num = null;
    target.voucherdetail_discountmsg = null;
    target.voucherdetail_commit = null;
    target.load_layout = null;
  }
}
