/*
 * Binds UserFeedBackActivity's title bar, comment EditText and FAQ TextView from the layout into
 * the activity's fields. It also makes the FAQ text clickable through a debouncing listener that
 * calls doOncClick; unbind clears all three fields.
 */
package com.norlano.GasApp.activity.about;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class UserFeedBackActivity$$ViewBinder<T extends UserFeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.userrecall_etcomment, "field 'etcomment'");
    target.etcomment = finder.castView(view, R.id.userrecall_etcomment, "field 'etcomment'");
    // The FAQ view is both a bound field and a click target, so one lookup feeds both the cast and
    // the listener, and its description names both uses for error messages.
    view = finder.findRequiredView(source, R.id.userrecall_question, "field 'questionTv' and method 'doOncClick'");
    target.questionTv = finder.castView(view, R.id.userrecall_question, "field 'questionTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOncClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.etcomment = null;
    target.questionTv = null;
  }
}
