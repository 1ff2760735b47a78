/*
 * Wires IcCardLossActivity's annotated fields to the views of its layout, and routes clicks on the
 * send-code and confirm buttons to the activity's doOnClick. bind looks up each id through the
 * finder, casts the view to the field's declared type and assigns it. unbind later clears the same
 * six fields so the activity no longer holds view references.
 */
package com.norlano.GasApp.activity.iccard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class IcCardLossActivity$$ViewBinder<T extends IcCardLossActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.ic_loss_tv, "field 'icLossTv'");
    target.icLossTv = (TextView) finder.castView(view, R.id.ic_loss_tv, "field 'icLossTv'");
    view = finder.findRequiredView(source, R.id.ic_loss_phonenum, "field 'icLossPhonenum'");
    target.icLossPhonenum = (TextView) finder.castView(view, R.id.ic_loss_phonenum, "field 'icLossPhonenum'");
    view = finder.findRequiredView(source, R.id.ic_loss_vcode, "field 'icLossVcode'");
    target.icLossVcode = (EditText) finder.castView(view, R.id.ic_loss_vcode, "field 'icLossVcode'");
    // The send-code button is looked up once and used both as the reSend field and as a click
    // source, so the description names both uses in the error raised if the id is absent.
    view = finder.findRequiredView(source, R.id.ic_loss_sendvcode, "field 'reSend' and method 'doOnClick'");
    target.reSend = (Button) finder.castView(view, R.id.ic_loss_sendvcode, "field 'reSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_loss_psd, "field 'icLossPsd'");
    target.icLossPsd = (EditText) finder.castView(view, R.id.ic_loss_psd, "field 'icLossPsd'");
    view = finder.findRequiredView(source, R.id.ic_loss_comfirm, "method 'doOnClick'");
    // Each listener debounces clicks before passing on the clicked view, so doOnClick tells the
    // two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.icLossTv = null;
    target.icLossPhonenum = null;
    target.icLossVcode = null;
    target.reSend = null;
    target.icLossPsd = null;
  }
}
