/*
 * Binds the six views of one inflated message row to the fields of the adapter's ViewHolder. The
 * ViewHolder constructor calls ButterKnife with the row view as the source, and unbind clears the
 * same fields.
 */
package com.norlano.GasApp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class MessageActivity$MessageAdapter$ViewHolder$$ViewBinder<T extends MessageActivity.MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.messagelist_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.messagelist_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.messagelist_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.messagelist_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.messagelist_body, "field 'tv_body'");
    target.tv_body = finder.castView(view, R.id.messagelist_body, "field 'tv_body'");
    // The image field keeps the same name as its id, unlike the text fields, which use shorter
    // names.
    view = finder.findRequiredView(source, R.id.item_messagelist_image, "field 'item_messagelist_image'");
    target.item_messagelist_image = finder.castView(view, R.id.item_messagelist_image, "field 'item_messagelist_image'");
    view = finder.findRequiredView(source, R.id.messagelist_checkmore, "field 'checkMore'");
    target.checkMore = finder.castView(view, R.id.messagelist_checkmore, "field 'checkMore'");
    // msgClick is the row area that getView gives a click listener, and checkMore is the area it
    // shows or hides depending on the message URL.
    view = finder.findRequiredView(source, R.id.messagelist_click, "field 'msgClick'");
    target.msgClick = finder.castView(view, R.id.messagelist_click, "field 'msgClick'");
  }

  /**
   * Nulls the six fields that bind set, so the holder keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_time = null;
    target.tv_body = null;
    target.item_messagelist_image = null;
    target.checkMore = null;
    target.msgClick = null;
  }
}
