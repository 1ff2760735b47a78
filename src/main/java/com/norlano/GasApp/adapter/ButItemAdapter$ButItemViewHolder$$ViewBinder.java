/*
 * Binds the time, number and name views of a ButItemAdapter row holder and sets them back to null
 * on unbind. Each view comes from findRequiredView, which fails with the quoted field name if the
 * row layout has no calcu_item_time, calcu_item_num or calcu_item_name.
 */
package com.norlano.GasApp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class ButItemAdapter$ButItemViewHolder$$ViewBinder<T extends ButItemAdapter.ButItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.calcu_item_time, "field 'time'");
    target.time = finder.castView(view, R.id.calcu_item_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.calcu_item_num, "field 'num'");
    target.num = finder.castView(view, R.id.calcu_item_num, "field 'num'");
    view = finder.findRequiredView(source, R.id.calcu_item_name, "field 'name'");
    target.name = finder.castView(view, R.id.calcu_item_name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.time = null;
    target.num = null;
    target.name = null;
  }
}
