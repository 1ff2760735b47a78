/*
 * Wires a RefundFlowViewHolder to its row. bind finds the step image, the connecting line and the
 * label by id in the source and assigns them to the holder, and unbind sets all three fields back
 * to null.
 */
package com.norlano.GasApp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class RefundFlowAdapter$RefundFlowViewHolder$$ViewBinder<T extends RefundFlowAdapter.RefundFlowViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.item_rflow_img, "field 'img'");
    target.img = finder.castView(view, R.id.item_rflow_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.item_rflow_line, "field 'line'");
    target.line = finder.castView(view, R.id.item_rflow_line, "field 'line'");
    view = finder.findRequiredView(source, R.id.item_rflow_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.item_rflow_tv, "field 'tv'");
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.line = null;
    target.tv = null;
  }
}
