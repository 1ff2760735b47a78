/*
 * Fills a cart row's ShopCartViewHolder from its inflated row view: bind finds each required view
 * by id, casts it to the field's type and stores it, and unbind sets the same fields back to null.
 * The holder's constructor calls ButterKnife.bind(this, v), so every bound field is set before
 * getView uses it. The holder's watcher field is not a view and neither method touches it.
 */
package com.norlano.GasApp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class GoodsCartActivity$ShopCartAdapter$ShopCartViewHolder$$ViewBinder<T extends com.norlano.GasApp.activity.GoodsCartActivity.ShopCartAdapter.ShopCartViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_gdcart_photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.item_gdcart_photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.item_gdcart_name, "field 'name'");
    target.name = finder.castView(view, R.id.item_gdcart_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.item_gdcart_codition, "field 'codition'");
    target.codition = finder.castView(view, R.id.item_gdcart_codition, "field 'codition'");
    view = finder.findRequiredView(source, R.id.item_gdcart_add, "field 'add'");
    target.add = finder.castView(view, R.id.item_gdcart_add, "field 'add'");
    view = finder.findRequiredView(source, R.id.item_gdcart_minus, "field 'minus'");
    target.minus = finder.castView(view, R.id.item_gdcart_minus, "field 'minus'");
    view = finder.findRequiredView(source, R.id.item_gdcart_count, "field 'count'");
    target.count = finder.castView(view, R.id.item_gdcart_count, "field 'count'");
    // delbtn_ll is the container the adapter shows or hides for edit mode; delbtn is the per-row
    // selection checkbox.
    view = finder.findRequiredView(source, R.id.item_gdcart_delbtn_ll, "field 'delbtn_ll'");
    target.delbtn_ll = finder.castView(view, R.id.item_gdcart_delbtn_ll, "field 'delbtn_ll'");
    view = finder.findRequiredView(source, R.id.item_gdcart_delbtn, "field 'delbtn'");
    target.delbtn = finder.castView(view, R.id.item_gdcart_delbtn, "field 'delbtn'");
  }

  @Override public void unbind(T target) {
    target.photo = null;
    target.name = null;
    target.codition = null;
    target.add = null;
    target.minus = null;
    target.count = null;
    target.delbtn_ll = null;
    target.delbtn = null;
  }
}
