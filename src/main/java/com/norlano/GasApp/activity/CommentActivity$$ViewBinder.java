/*
 * Connects the views of the comment screen to CommentActivity's fields and sends their clicks to
 * its single doOnClick handler. bind looks up each view by resource id in the given source, casts
 * it to the field's declared type and stores it on the target, then attaches click listeners.
 * unbind later clears the same view fields. bind must run before the activity touches any of these
 * fields, which is why the activity calls ButterKnife.bind right after setContentView. Every
 * listener forwards to the same method, so the activity tells clicks apart by view id.
 */
package com.norlano.GasApp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

/**
 * Typed on the activity so it can write the package-private view fields and call the
 * package-private doOnClick directly, without reflection.
 */
public class CommentActivity$$ViewBinder<T extends com.norlano.GasApp.activity.CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each looked-up view in turn; it only carries the view from lookup to
    // the cast or to listener setup.
    View view;
    // findRequiredView throws an exception naming the quoted field if the id is not in the
    // inflated layout, so every view listed here must exist in activity_comment or the screen
    // fails while opening.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    // castView checks the view against the field's declared type. A layout element of the wrong
    // kind, such as a TextView where a RatingBar is declared, fails here with the same field name
    // in the message.
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.comment_etcomment, "field 'et_comment'");
    target.et_comment = finder.castView(view, R.id.comment_etcomment, "field 'et_comment'");
    view = finder.findRequiredView(source, R.id.comment_money, "field 'comment_money'");
    target.comment_money = finder.castView(view, R.id.comment_money, "field 'comment_money'");
    view = finder.findRequiredView(source, R.id.comment_rating, "field 'comment_rating'");
    target.comment_rating = finder.castView(view, R.id.comment_rating, "field 'comment_rating'");
    view = finder.findRequiredView(source, R.id.comment_point_tips, "field 'comment_point_tips'");
    target.comment_point_tips = finder.castView(view, R.id.comment_point_tips, "field 'comment_point_tips'");
    view = finder.findRequiredView(source, R.id.comment_layout, "field 'comment_layout'");
    target.comment_layout = finder.castView(view, R.id.comment_layout, "field 'comment_layout'");
    view = finder.findRequiredView(source, R.id.comment_share_layout, "field 'comment_share_layout'");
    target.comment_share_layout = finder.castView(view, R.id.comment_share_layout, "field 'comment_share_layout'");
    view = finder.findRequiredView(source, R.id.comment_content_layout, "field 'comment_content_layout'");
    target.comment_content_layout = finder.castView(view, R.id.comment_content_layout, "field 'comment_content_layout'");
    view = finder.findRequiredView(source, R.id.comment_iv_enviroment, "field 'iv_enviroment'");
    target.iv_enviroment = finder.castView(view, R.id.comment_iv_enviroment, "field 'iv_enviroment'");
    view = finder.findRequiredView(source, R.id.comment_iv_other, "field 'iv_other'");
    target.iv_other = finder.castView(view, R.id.comment_iv_other, "field 'iv_other'");
    view = finder.findRequiredView(source, R.id.comment_iv_quality, "field 'iv_quality'");
    target.iv_quality = finder.castView(view, R.id.comment_iv_quality, "field 'iv_quality'");
    view = finder.findRequiredView(source, R.id.comment_iv_service, "field 'iv_service'");
    target.iv_service = finder.castView(view, R.id.comment_iv_service, "field 'iv_service'");
    view = finder.findRequiredView(source, R.id.comment_stationname, "field 'tv_stationName'");
    target.tv_stationName = finder.castView(view, R.id.comment_stationname, "field 'tv_stationName'");
    view = finder.findRequiredView(source, R.id.comment_station_oiltype, "field 'comment_station_oiltype'");
    target.comment_station_oiltype = finder.castView(view, R.id.comment_station_oiltype, "field 'comment_station_oiltype'");
    view = finder.findRequiredView(source, R.id.comment_sel_dissati, "field 'comment_sel_dissati'");
    target.comment_sel_dissati = finder.castView(view, R.id.comment_sel_dissati, "field 'comment_sel_dissati'");
    view = finder.findRequiredView(source, R.id.comment_word, "field 'comment_word'");
    target.comment_word = finder.castView(view, R.id.comment_word, "field 'comment_word'");
    view = finder.findRequiredView(source, R.id.comment_inputoilcon_currentcon, "field 'commentInputoilconCurrentcon'");
    target.commentInputoilconCurrentcon = finder.castView(view, R.id.comment_inputoilcon_currentcon, "field 'commentInputoilconCurrentcon'");
    // This id is both a field and a click target, so the same view is cast into
    // commentInputoilconWrite and then given a listener; the description string names both uses
    // for the error message.
    view = finder.findRequiredView(source, R.id.comment_inputoilcon_write, "field 'commentInputoilconWrite' and method 'doOnClick'");
    target.commentInputoilconWrite = finder.castView(view, R.id.comment_inputoilcon_write, "field 'commentInputoilconWrite'");
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap does not call doOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The clicked view is passed through unchanged so doOnClick can switch on its id.
        target.doOnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_inputoilcon_et, "field 'commentInputoilconEt'");
    target.commentInputoilconEt = finder.castView(view, R.id.comment_inputoilcon_et, "field 'commentInputoilconEt'");
    view = finder.findRequiredView(source, R.id.comment_inputoilcon_sel1, "field 'commentInputoilconSel1'");
    target.commentInputoilconSel1 = finder.castView(view, R.id.comment_inputoilcon_sel1, "field 'commentInputoilconSel1'");
    view = finder.findRequiredView(source, R.id.comment_inputoilcon_sel2, "field 'commentInputoilconSel2'");
    target.commentInputoilconSel2 = finder.castView(view, R.id.comment_inputoilcon_sel2, "field 'commentInputoilconSel2'");
    view = finder.findRequiredView(source, R.id.comment_inputoilcon_sel3, "field 'commentInputoilconSel3'");
    target.commentInputoilconSel3 = finder.castView(view, R.id.comment_inputoilcon_sel3, "field 'commentInputoilconSel3'");
    view = finder.findRequiredView(source, R.id.comment_inputoilcon_ll, "field 'commentInputoilconLl'");
    target.commentInputoilconLl = finder.castView(view, R.id.comment_inputoilcon_ll, "field 'commentInputoilconLl'");
    view = finder.findRequiredView(source, R.id.comment_inputoilcon_showll, "field 'commentInputoilShowll'");
    target.commentInputoilShowll = finder.castView(view, R.id.comment_inputoilcon_showll, "field 'commentInputoilShowll'");
    // From here on the views are click targets only. The activity keeps no field for them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.comment_ll_enviroment, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doOnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_ll_quality, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doOnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_ll_service, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doOnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_ll_other, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doOnClick(view);
      }
    });
    // A tap here makes the activity read the rating and category tags and then send the comment.
    view = finder.findRequiredView(source, R.id.comment_commit, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doOnClick(view);
      }
    });
    // Both share targets reach the same handler, which picks the chat or the timeline scene by id.
    view = finder.findRequiredView(source, R.id.upin_share_wechart, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doOnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.upin_share_wecmoment, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doOnClick(view);
      }
    });
    // Commit and cancel for the fuel consumption entry area also land in doOnClick.
    view = finder.findRequiredView(source, R.id.comment_inputoilcon_commit, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doOnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_inputoilcon_cancel, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doOnClick(view);
      }
    });
    // The three option rows take the click, while the image inside each row
    // (commentInputoilconSel1 to Sel3) holds the "0"/"1" state that the activity toggles.
    view = finder.findRequiredView(source, R.id.comment_inputoilcon_sel1_ll, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doOnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_inputoilcon_sel2_ll, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doOnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_inputoilcon_sel3_ll, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doOnClick(view);
      }
    });
  }

  /**
   * Clears only the view fields bound above. The click listeners stay attached to their views, and
   * any access to these fields after this call gets null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    // Setting each field to null drops the activity's reference to that view.
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.et_comment = null;
    target.comment_money = null;
    target.comment_rating = null;
    target.comment_point_tips = null;
    target.comment_layout = null;
    target.comment_share_layout = null;
    target.comment_content_layout = null;
    target.iv_enviroment = null;
    target.iv_other = null;
    target.iv_quality = null;
    target.iv_service = null;
    target.tv_stationName = null;
    target.comment_station_oiltype = null;
    target.comment_sel_dissati = null;
    target.comment_word = null;
    target.commentInputoilconCurrentcon = null;
    // The write button is cleared like the plain fields, but its click listener is left on the
    // view.
    target.commentInputoilconWrite = null;
    target.commentInputoilconEt = null;
    target.commentInputoilconSel1 = null;
    target.commentInputoilconSel2 = null;
    target.commentInputoilconSel3 = null;
    target.commentInputoilconLl = null;
    target.commentInputoilShowll = null;
  }
}
