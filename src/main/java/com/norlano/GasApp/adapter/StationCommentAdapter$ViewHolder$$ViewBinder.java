/*
 * Binds the seven views of a comment row to a StationCommentAdapter.ViewHolder: commenter name,
 * comment text, time, rating bar, reply text, avatar image and the reply container. bind finds
 * each view by id in the source, casts it to the field's type and stores it. unbind nulls every
 * field so the holder drops its view references.
 */
package com.norlano.GasApp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class StationCommentAdapter$ViewHolder$$ViewBinder<T extends StationCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, naming the field in the message. castView
    // then fails if the view found is not of the field's type.
    view = finder.findRequiredView(source, R.id.gasstation_comment_username, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.gasstation_comment_username, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.gasstation_comment_text, "field 'tv_comment'");
    target.tv_comment = finder.castView(view, R.id.gasstation_comment_text, "field 'tv_comment'");
    view = finder.findRequiredView(source, R.id.gasstation_comment_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.gasstation_comment_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.gasstation_comment_ratingbar, "field 'rb_score'");
    target.rb_score = finder.castView(view, R.id.gasstation_comment_ratingbar, "field 'rb_score'");
    view = finder.findRequiredView(source, R.id.comment_reply_text, "field 'comment_reply_text'");
    target.comment_reply_text = finder.castView(view, R.id.comment_reply_text, "field 'comment_reply_text'");
    view = finder.findRequiredView(source, R.id.gasstation_comment_head, "field 'item_allcomment_head'");
    target.item_allcomment_head = finder.castView(view, R.id.gasstation_comment_head, "field 'item_allcomment_head'");
    // The reply container is a LinearLayout that the adapter shows or hides as a whole.
    view = finder.findRequiredView(source, R.id.comment_reply, "field 'comment_reply'");
    target.comment_reply = finder.castView(view, R.id.comment_reply, "field 'comment_reply'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_comment = null;
    target.tv_time = null;
    target.rb_score = null;
    target.comment_reply_text = null;
    target.item_allcomment_head = null;
    target.comment_reply = null;
  }
}
