/*
 * Binds ChaWeiZhangActivity's views and click handlers through the Finder. bind looks up each
 * required view by resource id and casts five of them into the target's fields. It gives four more
 * views debounced listeners that forward each click to a handler method on the target, and unbind
 * clears the five fields again. findRequiredView fails when an id is missing from the layout, and
 * the quoted string names the field or method in that failure message.
 */
package com.norlano.GasApp.activity.chaweizhang;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

public class ChaWeiZhangActivity$$ViewBinder<T extends com.norlano.GasApp.activity.chaweizhang.ChaWeiZhangActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Views are looked up in this order, so a missing id stops binding at that point and leaves
    // every later field and listener unset.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.chaweizhang_setcarnum, "field 'chaweizhang_setcarnum'");
    target.chaweizhang_setcarnum = finder.castView(view, R.id.chaweizhang_setcarnum, "field 'chaweizhang_setcarnum'");
    view = finder.findRequiredView(source, R.id.chaweizhang_fadongjihao_et, "field 'chaweizhang_fadongjihao_et'");
    target.chaweizhang_fadongjihao_et = finder.castView(view, R.id.chaweizhang_fadongjihao_et, "field 'chaweizhang_fadongjihao_et'");
    view = finder.findRequiredView(source, R.id.chaweizhang_chejiahao_et, "field 'chaweizhang_chejiahao_et'");
    target.chaweizhang_chejiahao_et = finder.castView(view, R.id.chaweizhang_chejiahao_et, "field 'chaweizhang_chejiahao_et'");
    view = finder.findRequiredView(source, R.id.chaweizhang_integral, "field 'chaweizhang_integral'");
    target.chaweizhang_integral = finder.castView(view, R.id.chaweizhang_integral, "field 'chaweizhang_integral'");
    // The four clickable views are not stored on the target; only their listeners, which hold the
    // final target, keep a link between view and activity.
    view = finder.findRequiredView(source, R.id.chaweizhang_goAddgas, "method 'clickAddgas'");
    // DebouncingOnClickListener drops a second click that arrives right after the first, so a
    // quick double tap reaches clickAddgas once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickAddgas(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chaweizhang_goComment, "method 'clickComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickComment(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chaweizhang_carnumll, "method 'clickCarnum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickCarnum(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chaweizhang_commit, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the five view fields are nulled here; the click listeners stay on their views and still
   * refer to the target.
   */
  @Override
  public void unbind(T target) {
    target.selfTitleBar = null;
    target.chaweizhang_setcarnum = null;
    target.chaweizhang_fadongjihao_et = null;
    target.chaweizhang_chejiahao_et = null;
    target.chaweizhang_integral = null;
  }
}
