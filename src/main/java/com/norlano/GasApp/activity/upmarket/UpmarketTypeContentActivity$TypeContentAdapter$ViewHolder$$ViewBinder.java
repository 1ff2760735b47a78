/*
 * Fills the six view fields of one list row's holder from that row's inflated view, and nulls them
 * on unbind. The holder's constructor reaches this through ButterKnife.bind(this, v), so it runs
 * once for each newly inflated row and not for recycled rows. Each view is first required by id,
 * which fails if the row layout lacks it, and is then cast to the field's type.
 */
package com.norlano.GasApp.activity.upmarket;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.GasApp.view.SpringProgressView;
import com.example.boshenggasstationapp.R;

public class UpmarketTypeContentActivity$TypeContentAdapter$ViewHolder$$ViewBinder<T extends com.norlano.GasApp.activity.upmarket.UpmarketTypeContentActivity.TypeContentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_upmarkettypecontent_photo, "field 'item_upmarkettypecontent_photo'");
    target.item_upmarkettypecontent_photo = (ImageView) finder.castView(view, R.id.item_upmarkettypecontent_photo, "field 'item_upmarkettypecontent_photo'");
    view = finder.findRequiredView(source, R.id.item_upmarkettypecontent_name, "field 'item_upmarkettypecontent_name'");
    target.item_upmarkettypecontent_name = (TextView) finder.castView(view, R.id.item_upmarkettypecontent_name, "field 'item_upmarkettypecontent_name'");
    // zongxu and shengyu receive the total and remaining counts that getView later writes as text.
    view = finder.findRequiredView(source, R.id.item_upmarkettypecontent_zongxu, "field 'item_upmarkettypecontent_zongxu'");
    target.item_upmarkettypecontent_zongxu = (TextView) finder.castView(view, R.id.item_upmarkettypecontent_zongxu, "field 'item_upmarkettypecontent_zongxu'");
    view = finder.findRequiredView(source, R.id.item_upmarkettypecontent_shengyu, "field 'item_upmarkettypecontent_shengyu'");
    target.item_upmarkettypecontent_shengyu = (TextView) finder.castView(view, R.id.item_upmarkettypecontent_shengyu, "field 'item_upmarkettypecontent_shengyu'");
    view = finder.findRequiredView(source, R.id.item_upmarkettypecontent_addcart, "field 'item_upmarkettypecontent_addcart'");
    target.item_upmarkettypecontent_addcart = (Button) finder.castView(view, R.id.item_upmarkettypecontent_addcart, "field 'item_upmarkettypecontent_addcart'");
    // The cast requires the row layout to declare SpringProgressView, or a subclass of it, for
    // this id.
    view = finder.findRequiredView(source, R.id.item_upmarkettypecontent_progressview, "field 'item_upmarkettypecontent_progressview'");
    target.item_upmarkettypecontent_progressview = (SpringProgressView) finder.castView(view, R.id.item_upmarkettypecontent_progressview, "field 'item_upmarkettypecontent_progressview'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets the holder drop its references to the row's views.
    target.item_upmarkettypecontent_photo = null;
    target.item_upmarkettypecontent_name = null;
    target.item_upmarkettypecontent_zongxu = null;
    target.item_upmarkettypecontent_shengyu = null;
    target.item_upmarkettypecontent_addcart = null;
    target.item_upmarkettypecontent_progressview = null;
  }
}
