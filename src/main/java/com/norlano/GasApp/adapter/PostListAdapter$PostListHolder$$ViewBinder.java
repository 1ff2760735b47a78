/*
 * Binds the image and delete icon of a PostListAdapter grid cell to its holder fields, failing
 * with the field name if either view is missing or of another type. unbind nulls both fields
 * again.
 */
package com.norlano.GasApp.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class PostListAdapter$PostListHolder$$ViewBinder<T extends PostListAdapter.PostListHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_postlist_image, "field 'img'");
    target.img = (ImageView) finder.castView(view, R.id.item_postlist_image, "field 'img'");
    view = finder.findRequiredView(source, R.id.item_postlist_delete, "field 'delete'");
    target.delete = (ImageView) finder.castView(view, R.id.item_postlist_delete, "field 'delete'");
  }

  @Override
  public void unbind(T target) {
    target.img = null;
    target.delete = null;
  }
}
