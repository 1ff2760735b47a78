/*
 * Binds the single text field of a JobTypeAdapter.JobTypeViewHolder to the view with id jobtype_tv
 * under the row, failing with the field name if it is absent, and nulls it on unbind.
 */
package com.norlano.GasApp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class JobTypeAdapter$JobTypeViewHolder$$ViewBinder<T extends JobTypeAdapter.JobTypeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jobtype_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.jobtype_tv, "field 'tv'");
  }

  @Override
  public void unbind(T target) {
    target.tv = null;
  }
}
