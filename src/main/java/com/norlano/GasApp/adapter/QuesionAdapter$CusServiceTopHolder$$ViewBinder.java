/*
 * Wires a CusServiceTopHolder to its row views. bind finds the divider and question-text views by
 * id in the source and stores them in the holder, and unbind clears both fields.
 */
package com.norlano.GasApp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class QuesionAdapter$CusServiceTopHolder$$ViewBinder<T extends QuesionAdapter.CusServiceTopHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the row, and names the field in its
    // message.
    view = finder.findRequiredView(source, R.id.cuser_divider, "field 'cuserDivider'");
    target.cuserDivider = finder.castView(view, R.id.cuser_divider, "field 'cuserDivider'");
    view = finder.findRequiredView(source, R.id.cuser_tv_q, "field 'tv'");
    target.tv = finder.castView(view, R.id.cuser_tv_q, "field 'tv'");
  }

  @Override public void unbind(T target) {
    target.cuserDivider = null;
    target.tv = null;
  }
}
