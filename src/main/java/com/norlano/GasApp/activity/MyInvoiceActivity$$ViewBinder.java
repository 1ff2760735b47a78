/*
 * Wires the invoice screen's views and its add button to MyInvoiceActivity. bind() looks up the
 * title bar and list by id and stores them in the activity's fields, then attaches a debounced
 * click handler to the add button. unbind() clears only the two view fields.
 */
package com.norlano.GasApp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.UnscrollListView;
import com.example.boshenggasstationapp.R;

public class MyInvoiceActivity$$ViewBinder<T extends MyInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.myinvoice_listview, "field 'myinvoice_listview'");
    target.myinvoice_listview = finder.castView(view, R.id.myinvoice_listview, "field 'myinvoice_listview'");
    // The add button is looked up only to attach the listener, so no field keeps it and unbind()
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.myinvoice_addinvoice, "method 'clickAddInvoice'");
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the current one has
    // been handled, so a double tap opens the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddInvoice(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.selfTitleBar = null;
    target.myinvoice_listview = null;
  }
}
