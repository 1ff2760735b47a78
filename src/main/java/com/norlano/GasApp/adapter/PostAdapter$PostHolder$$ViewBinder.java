/*
 * Connects the ten widget fields of a PostAdapter row holder to the views of one post row, and
 * releases them again. bind finds each id in source, casts the view to the declared ImageView or
 * TextView type and assigns it. The description string names the field, so a missing or mismatched
 * view fails with a message that says which one. unbind sets the same ten fields back to null, so
 * the holder stops referring to the row's widgets.
 */
package com.norlano.GasApp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class PostAdapter$PostHolder$$ViewBinder<T extends PostAdapter.PostHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each find is followed at once by the cast that assigns
    // the matching field, so a lookup and its cast always use the same id.
    View view;
    view = finder.findRequiredView(source, R.id.post_item_avastar, "field 'avastar'");
    target.avastar = (ImageView) finder.castView(view, R.id.post_item_avastar, "field 'avastar'");
    view = finder.findRequiredView(source, R.id.post_item_phone, "field 'phone'");
    target.phone = (TextView) finder.castView(view, R.id.post_item_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.post_item_date, "field 'date'");
    target.date = (TextView) finder.castView(view, R.id.post_item_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.post_item_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.post_item_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.post_item_name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.post_item_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.post_item_idno, "field 'idNo'");
    target.idNo = (TextView) finder.castView(view, R.id.post_item_idno, "field 'idNo'");
    view = finder.findRequiredView(source, R.id.post_item_content, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.post_item_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.post_item_img1, "field 'img1'");
    target.img1 = (ImageView) finder.castView(view, R.id.post_item_img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.post_item_img2, "field 'img2'");
    target.img2 = (ImageView) finder.castView(view, R.id.post_item_img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.post_item_img3, "field 'img3'");
    target.img3 = (ImageView) finder.castView(view, R.id.post_item_img3, "field 'img3'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind sets, one for one.
    target.avastar = null;
    target.phone = null;
    target.date = null;
    target.title = null;
    target.name = null;
    target.idNo = null;
    target.content = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
  }
}
