/*
 * Fills the sixteen view fields of an order-row holder from a row layout, looking each one up by
 * resource id, and clears them again on unbind. The row layout's ids must match the ids used here,
 * because every lookup goes through findRequiredView. bind and unbind cover the same sixteen
 * fields, so a holder is either fully filled or fully cleared.
 */
package com.norlano.GasApp.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class OrderComsumeAdapter$OrderComsumeHolder$$ViewBinder<T extends OrderComsumeAdapter.OrderComsumeHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches; OrderComsumeHolder passes its row View through
   * ButterKnife.bind. For each field, findRequiredView locates the view and castView converts it
   * to the field's declared type. The quoted "field '...'" text names the field for the finder's
   * error message when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for each lookup, so each find must be followed by its cast
    // before the next find overwrites it.
    view = finder.findRequiredView(source, R.id.item_occount_orderId, "field 'orderId'");
    target.orderId = finder.castView(view, R.id.item_occount_orderId, "field 'orderId'");
    view = finder.findRequiredView(source, R.id.item_occount_ordertime, "field 'orderTime'");
    target.orderTime = finder.castView(view, R.id.item_occount_ordertime, "field 'orderTime'");
    view = finder.findRequiredView(source, R.id.item_occount_layout, "field 'countlayout'");
    target.countlayout = finder.castView(view, R.id.item_occount_layout, "field 'countlayout'");
    view = finder.findRequiredView(source, R.id.item_occount_time, "field 'time'");
    target.time = finder.castView(view, R.id.item_occount_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.item_occount_staname, "field 'stationName'");
    target.stationName = finder.castView(view, R.id.item_occount_staname, "field 'stationName'");
    view = finder.findRequiredView(source, R.id.item_occount_totalm, "field 'totalMoney'");
    target.totalMoney = finder.castView(view, R.id.item_occount_totalm, "field 'totalMoney'");
    view = finder.findRequiredView(source, R.id.item_occount_paym, "field 'payMoney'");
    target.payMoney = finder.castView(view, R.id.item_occount_paym, "field 'payMoney'");
    // These four ids use the viechle_ prefix rather than item_occount_. They hold the pay-type
    // badge frame, its label, the card badge frame and the card number text, which getView shows
    // or hides as a group.
    view = finder.findRequiredView(source, R.id.viechle_pay_type, "field 'payType'");
    target.payType = finder.castView(view, R.id.viechle_pay_type, "field 'payType'");
    view = finder.findRequiredView(source, R.id.viechle_pay_typetv, "field 'payTypeTv'");
    target.payTypeTv = finder.castView(view, R.id.viechle_pay_typetv, "field 'payTypeTv'");
    view = finder.findRequiredView(source, R.id.viechle_card_type, "field 'cardType'");
    target.cardType = finder.castView(view, R.id.viechle_card_type, "field 'cardType'");
    view = finder.findRequiredView(source, R.id.viechle_card_typenum, "field 'cardTypeNum'");
    target.cardTypeNum = finder.castView(view, R.id.viechle_card_typenum, "field 'cardTypeNum'");
    view = finder.findRequiredView(source, R.id.item_occount_nillayout, "field 'nillayout'");
    target.nillayout = finder.castView(view, R.id.item_occount_nillayout, "field 'nillayout'");
    view = finder.findRequiredView(source, R.id.item_occount_noil, "field 'nilmoney'");
    target.nilmoney = finder.castView(view, R.id.item_occount_noil, "field 'nilmoney'");
    view = finder.findRequiredView(source, R.id.item_occount_count, "field 'nilcount'");
    target.nilcount = finder.castView(view, R.id.item_occount_count, "field 'nilcount'");
    view = finder.findRequiredView(source, R.id.item_occount_commentlayout, "field 'commentLayout'");
    target.commentLayout = finder.castView(view, R.id.item_occount_commentlayout, "field 'commentLayout'");
    view = finder.findRequiredView(source, R.id.item_occount_comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.item_occount_comment, "field 'comment'");
  }

  /**
   * Sets every field filled in bind back to null, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.orderId = null;
    target.orderTime = null;
    target.countlayout = null;
    target.time = null;
    target.stationName = null;
    target.totalMoney = null;
    target.payMoney = null;
    target.payType = null;
    target.payTypeTv = null;
    target.cardType = null;
    target.cardTypeNum = null;
    target.nillayout = null;
    target.nilmoney = null;
    target.nilcount = null;
    target.commentLayout = null;
    target.comment = null;
  }
}
