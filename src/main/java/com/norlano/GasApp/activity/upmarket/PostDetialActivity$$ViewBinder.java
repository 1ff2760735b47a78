/*
 * Binds the post-detail activity's views to their fields and routes clicks from four of them to
 * the activity's single click handler. When the activity calls ButterKnife.bind(this), the library
 * locates this class and calls bind, which looks up each view by id in the source, casts it, and
 * stores it on the target. unbind later clears those same fields.
 */
package com.norlano.GasApp.activity.upmarket;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

/**
 * The type bound keeps target typed as the activity, so fields and toRewardsDetial are reached
 * without casts.
 */
public class PostDetialActivity$$ViewBinder<T extends com.norlano.GasApp.activity.upmarket.PostDetialActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout, so a renamed or removed view fails at bind time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.pdetail_title, "field 'pdetail_title'");
    target.pdetail_title = finder.castView(view, R.id.pdetail_title, "field 'pdetail_title'");
    view = finder.findRequiredView(source, R.id.pdetail_username, "field 'pdetail_username'");
    target.pdetail_username = finder.castView(view, R.id.pdetail_username, "field 'pdetail_username'");
    view = finder.findRequiredView(source, R.id.pdetail_date, "field 'pdetail_date'");
    target.pdetail_date = finder.castView(view, R.id.pdetail_date, "field 'pdetail_date'");
    // The description also names the method because this view, besides filling a field, gets a
    // click listener below.
    view = finder.findRequiredView(source, R.id.pdetail_rewards, "field 'pdetail_rewards' and method 'toRewardsDetial'");
    target.pdetail_rewards = finder.castView(view, R.id.pdetail_rewards, "field 'pdetail_rewards'");
    // DebouncingOnClickListener ignores a second click that arrives right after the first, so a
    // double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.toRewardsDetial(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pdetail_idno, "field 'pdetail_idno'");
    target.pdetail_idno = finder.castView(view, R.id.pdetail_idno, "field 'pdetail_idno'");
    view = finder.findRequiredView(source, R.id.pdetail_joinpserson, "field 'pdetail_joinpserson'");
    target.pdetail_joinpserson = finder.castView(view, R.id.pdetail_joinpserson, "field 'pdetail_joinpserson'");
    view = finder.findRequiredView(source, R.id.pdetail_winno, "field 'pdetail_winno'");
    target.pdetail_winno = finder.castView(view, R.id.pdetail_winno, "field 'pdetail_winno'");
    view = finder.findRequiredView(source, R.id.pdetail_time, "field 'pdetail_time'");
    target.pdetail_time = finder.castView(view, R.id.pdetail_time, "field 'pdetail_time'");
    view = finder.findRequiredView(source, R.id.pdetail_content, "field 'pdetail_content'");
    target.pdetail_content = finder.castView(view, R.id.pdetail_content, "field 'pdetail_content'");
    // The three image views share the rewards view's handler; the activity tells them apart with
    // view.getId().
    view = finder.findRequiredView(source, R.id.pdetail_img1, "field 'pdetail_img1' and method 'toRewardsDetial'");
    target.pdetail_img1 = finder.castView(view, R.id.pdetail_img1, "field 'pdetail_img1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.toRewardsDetial(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pdetail_img2, "field 'pdetail_img2' and method 'toRewardsDetial'");
    target.pdetail_img2 = finder.castView(view, R.id.pdetail_img2, "field 'pdetail_img2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.toRewardsDetial(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pdetail_img3, "field 'pdetail_img3' and method 'toRewardsDetial'");
    target.pdetail_img3 = finder.castView(view, R.id.pdetail_img3, "field 'pdetail_img3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.toRewardsDetial(p0);
      }
    });
  }

  /**
   * Only fields are cleared here: the click listeners stay on the views and still hold the target
   * until the views themselves are dropped.
   */
  @Override
  public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.pdetail_title = null;
    target.pdetail_username = null;
    target.pdetail_date = null;
    target.pdetail_rewards = null;
    target.pdetail_idno = null;
    target.pdetail_joinpserson = null;
    target.pdetail_winno = null;
    target.pdetail_time = null;
    target.pdetail_content = null;
    target.pdetail_img1 = null;
    target.pdetail_img2 = null;
    target.pdetail_img3 = null;
  }
}
