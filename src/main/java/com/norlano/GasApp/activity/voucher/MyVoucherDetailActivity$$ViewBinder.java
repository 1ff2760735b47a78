/*
 * Connects MyVoucherDetailActivity's annotated view fields to the views of its layout, and routes
 * the buy-again button's clicks to the activity's click_buyAgain handler. ButterKnife calls bind
 * when the activity binds itself: each id is looked up in the source and the result is cast into
 * the matching field. unbind later clears the same seventeen fields. Both methods must stay in
 * step with the fields declared on the activity, so a field added there needs a lookup here and a
 * null-out in unbind.
 */
package com.norlano.GasApp.activity.voucher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

/**
 * The type parameter lets this binder serve the activity or any subclass of it. It writes the
 * fields directly, so they must not be private in the activity.
 */
public class MyVoucherDetailActivity$$ViewBinder<T extends com.norlano.GasApp.activity.voucher.MyVoucherDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind, with source being the object whose view hierarchy is searched. Every
   * lookup is required, so a layout lacking any of these ids fails here with an error naming the
   * quoted field, rather than leaving a null field for later code to trip over.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    // castView converts the found View to the field's declared type, so a layout element of a
    // different widget type also makes binding fail at this point.
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.load_layout, "field 'loadingLayout'");
    view = finder.findRequiredView(source, R.id.myvoucherdetail_name, "field 'myvoucherdetail_name'");
    target.myvoucherdetail_name = finder.castView(view, R.id.myvoucherdetail_name, "field 'myvoucherdetail_name'");
    view = finder.findRequiredView(source, R.id.myvoucherdetail_paymoney, "field 'myvoucherdetail_paymoney'");
    target.myvoucherdetail_paymoney = finder.castView(view, R.id.myvoucherdetail_paymoney, "field 'myvoucherdetail_paymoney'");
    view = finder.findRequiredView(source, R.id.myvoucherdetail_allmoney, "field 'myvoucherdetail_allmoney'");
    target.myvoucherdetail_allmoney = finder.castView(view, R.id.myvoucherdetail_allmoney, "field 'myvoucherdetail_allmoney'");
    view = finder.findRequiredView(source, R.id.myvoucherdetail_vouchername, "field 'myvoucherdetail_vouchername'");
    target.myvoucherdetail_vouchername = finder.castView(view, R.id.myvoucherdetail_vouchername, "field 'myvoucherdetail_vouchername'");
    view = finder.findRequiredView(source, R.id.myvoucherdetail_orderid, "field 'myvoucherdetail_orderid'");
    target.myvoucherdetail_orderid = finder.castView(view, R.id.myvoucherdetail_orderid, "field 'myvoucherdetail_orderid'");
    view = finder.findRequiredView(source, R.id.myvoucherdetail_buytime, "field 'myvoucherdetail_buytime'");
    target.myvoucherdetail_buytime = finder.castView(view, R.id.myvoucherdetail_buytime, "field 'myvoucherdetail_buytime'");
    view = finder.findRequiredView(source, R.id.myvoucherdetail_voucherallmoney, "field 'myvoucherdetail_voucherallmoney'");
    target.myvoucherdetail_voucherallmoney = finder.castView(view, R.id.myvoucherdetail_voucherallmoney, "field 'myvoucherdetail_voucherallmoney'");
    view = finder.findRequiredView(source, R.id.myvoucherdetail_voucherleftmoney, "field 'myvoucherdetail_voucherleftmoney'");
    target.myvoucherdetail_voucherleftmoney = finder.castView(view, R.id.myvoucherdetail_voucherleftmoney, "field 'myvoucherdetail_voucherleftmoney'");
    // The description names both the field and the click method because one view serves both, so
    // an error for a missing id reports everything that depends on it.
    view = finder.findRequiredView(source, R.id.myvoucherdetail_buyagain, "field 'myvoucherdetail_buyagain' and method 'click_buyAgain'");
    target.myvoucherdetail_buyagain = finder.castView(view, R.id.myvoucherdetail_buyagain, "field 'myvoucherdetail_buyagain'");
    // The listener goes on the view found just above, before view is reassigned to the next id.
    // Moving the next lookup ahead of this call would attach the click handler to the wrong view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so
      // a quick double tap opens the buy screen once. p0 is the clicked view, handed on to the
      // handler unchanged.
      @Override public void doClick(View p0) {
        target.click_buyAgain(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myvoucherdetail_largeimage, "field 'myvoucherdetail_largeimage'");
    target.myvoucherdetail_largeimage = finder.castView(view, R.id.myvoucherdetail_largeimage, "field 'myvoucherdetail_largeimage'");
    view = finder.findRequiredView(source, R.id.voucherdetail_where, "field 'voucherdetail_where'");
    target.voucherdetail_where = finder.castView(view, R.id.voucherdetail_where, "field 'voucherdetail_where'");
    view = finder.findRequiredView(source, R.id.myvoucherdetail_refund, "field 'myvoucherdetail_refund'");
    target.myvoucherdetail_refund = finder.castView(view, R.id.myvoucherdetail_refund, "field 'myvoucherdetail_refund'");
    view = finder.findRequiredView(source, R.id.voucherdetail_discountmsg_lable, "field 'voucherdetail_discountmsg_lable'");
    target.voucherdetail_discountmsg_lable = finder.castView(view, R.id.voucherdetail_discountmsg_lable, "field 'voucherdetail_discountmsg_lable'");
    view = finder.findRequiredView(source, R.id.voucherdetail_discountmsg, "field 'voucherdetail_discountmsg'");
    target.voucherdetail_discountmsg = finder.castView(view, R.id.voucherdetail_discountmsg, "field 'voucherdetail_discountmsg'");
    view = finder.findRequiredView(source, R.id.voucherdetail_validaty, "field 'voucherdetail_validaty'");
    target.voucherdetail_validaty = finder.castView(view, R.id.voucherdetail_validaty, "field 'voucherdetail_validaty'");
  }

  /**
   * Clears every field set by bind, in the same order, so the activity no longer holds references
   * to its views once unbound.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadingLayout = null;
    target.myvoucherdetail_name = null;
    target.myvoucherdetail_paymoney = null;
    target.myvoucherdetail_allmoney = null;
    target.myvoucherdetail_vouchername = null;
    target.myvoucherdetail_orderid = null;
    target.myvoucherdetail_buytime = null;
    target.myvoucherdetail_voucherallmoney = null;
    target.myvoucherdetail_voucherleftmoney = null;
    target.myvoucherdetail_buyagain = null;
    target.myvoucherdetail_largeimage = null;
    target.voucherdetail_where = null;
    target.myvoucherdetail_refund = null;
    target.voucherdetail_discountmsg_lable = null;
    target.voucherdetail_discountmsg = null;
    target.voucherdetail_validaty = null;
  }
}
