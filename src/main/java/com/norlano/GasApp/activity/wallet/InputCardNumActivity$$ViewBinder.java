/*
 * Connects the views of InputCardNumActivity's layout to its fields and sends clicks on the
 * confirm button to doOnClick. bind looks up each id in source with findRequiredView, casts the
 * view and assigns it to target. The button is both stored and given a click listener. unbind
 * clears the same four fields, so target holds no view references afterwards.
 */
package com.norlano.GasApp.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.XEditText;
import com.example.boshenggasstationapp.R;

public class InputCardNumActivity$$ViewBinder<T extends InputCardNumActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description if the id is absent from the
   * layout, so the layout must contain all four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.card_input_no, "field 'card_no'");
    target.card_no = finder.castView(view, R.id.card_input_no, "field 'card_no'");
    // The description names both a field and a method because this one view is stored in card_btn
    // and also gets the click listener.
    view = finder.findRequiredView(source, R.id.card_input_btn, "field 'card_btn' and method 'doOnClick'");
    target.card_btn = finder.castView(view, R.id.card_input_btn, "field 'card_btn'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not send two card
    // checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_input_bankname, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.card_input_bankname, "field 'bankName'");
  }

  /**
   * Only the fields are nulled; the listener set in bind stays on the button view.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.card_no = null;
    target.card_btn = null;
    target.bankName = null;
  }
}
