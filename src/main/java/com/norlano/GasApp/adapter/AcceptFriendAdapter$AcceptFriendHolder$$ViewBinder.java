/*
 * Copies the five row views of an AcceptFriendAdapter holder out of an inflated row and clears
 * them again. bind looks up each id with findRequiredView, which fails with the quoted field name
 * in its message if the layout has no such id, then casts the view to the field's declared type;
 * unbind nulls the same five fields.
 */
package com.norlano.GasApp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class AcceptFriendAdapter$AcceptFriendHolder$$ViewBinder<T extends AcceptFriendAdapter.AcceptFriendHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per holder, reached through the ButterKnife.bind call in the holder's constructor.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.acpt_img, "field 'img'");
    target.img = finder.castView(view, R.id.acpt_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.acpt_name, "field 'name'");
    target.name = finder.castView(view, R.id.acpt_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.acpt_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.acpt_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.acpt_time, "field 'time'");
    target.time = finder.castView(view, R.id.acpt_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.acpt_state, "field 'state'");
    target.state = finder.castView(view, R.id.acpt_state, "field 'state'");
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.name = null;
    target.phone = null;
    target.time = null;
    target.state = null;
  }
}
