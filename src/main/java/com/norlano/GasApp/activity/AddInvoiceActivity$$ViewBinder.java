/*
 * Connects an AddInvoiceActivity to its layout. bind finds each required view by id in the source,
 * casts it into the matching field of the target, and sends clicks on the commit button to
 * clickCommit through a debouncing listener. unbind clears the two view fields.
 */
package com.norlano.GasApp.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class AddInvoiceActivity$$ViewBinder<T extends AddInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.addinvoice_et, "field 'addinvoice_et'");
    target.addinvoice_et = finder.castView(view, R.id.addinvoice_et, "field 'addinvoice_et'");
    // The commit button is looked up only to attach its listener and no field holds it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.addinvoice_commit, "method 'clickCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickCommit(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.selfTitleBar = null;
    target.addinvoice_et = null;
  }
}
