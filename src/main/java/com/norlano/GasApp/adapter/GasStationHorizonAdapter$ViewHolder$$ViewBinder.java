/*
 * Copies the eight views of one gas-station price row into the matching fields of a
 * GasStationHorizonAdapter.ViewHolder, and clears them again. The holder's constructor calls
 * ButterKnife.bind, which reaches bind here with the row view as source. Each field is filled by
 * finding its id under that view and casting it to the field's declared TextView or LinearLayout
 * type. unbind later nulls exactly the same eight fields, so both methods must list the same
 * members.
 */
package com.norlano.GasApp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

/**
 * T is bounded by the holder type, so every field write below is checked against the fields the
 * holder declares.
 */
public class GasStationHorizonAdapter$ViewHolder$$ViewBinder<T extends GasStationHorizonAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of steps looks up a required id under source and then casts it. The quoted field
   * text only feeds the error the finder raises when the id is absent or the view has the wrong
   * type. A layout missing any of these ids therefore fails here rather than later at setText.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_gasstationhorizonlistview_oiltype, "field 'item_gasstationhorizonlistview_oiltype'");
    target.item_gasstationhorizonlistview_oiltype = finder.castView(view, R.id.item_gasstationhorizonlistview_oiltype, "field 'item_gasstationhorizonlistview_oiltype'");
    view = finder.findRequiredView(source, R.id.item_gasstationhorizonlistview_youpinprice, "field 'item_gasstationhorizonlistview_youpinprice'");
    target.item_gasstationhorizonlistview_youpinprice = finder.castView(view, R.id.item_gasstationhorizonlistview_youpinprice, "field 'item_gasstationhorizonlistview_youpinprice'");
    view = finder.findRequiredView(source, R.id.item_gasstationhorizonlistview_minusprice, "field 'item_gasstationhorizonlistview_minusprice'");
    target.item_gasstationhorizonlistview_minusprice = finder.castView(view, R.id.item_gasstationhorizonlistview_minusprice, "field 'item_gasstationhorizonlistview_minusprice'");
    view = finder.findRequiredView(source, R.id.item_gasstationhorizonlistview_guapaiprice, "field 'item_gasstationhorizonlistview_guapaiprice'");
    target.item_gasstationhorizonlistview_guapaiprice = finder.castView(view, R.id.item_gasstationhorizonlistview_guapaiprice, "field 'item_gasstationhorizonlistview_guapaiprice'");
    view = finder.findRequiredView(source, R.id.item_gasstationhorizonlistview_ll, "field 'item_gasstationhorizonlistview_ll'");
    target.item_gasstationhorizonlistview_ll = finder.castView(view, R.id.item_gasstationhorizonlistview_ll, "field 'item_gasstationhorizonlistview_ll'");
    view = finder.findRequiredView(source, R.id.item_gasstationhorizonlistview_nothing, "field 'item_gasstationhorizonlistview_nothing'");
    target.item_gasstationhorizonlistview_nothing = finder.castView(view, R.id.item_gasstationhorizonlistview_nothing, "field 'item_gasstationhorizonlistview_nothing'");
    view = finder.findRequiredView(source, R.id.item_gasstationhorizonlistview_has, "field 'item_gasstationhorizonlistview_has'");
    target.item_gasstationhorizonlistview_has = finder.castView(view, R.id.item_gasstationhorizonlistview_has, "field 'item_gasstationhorizonlistview_has'");
    view = finder.findRequiredView(source, R.id.item_gasstationhorizonlistview_content, "field 'item_gasstationhorizonlistview_content'");
    target.item_gasstationhorizonlistview_content = finder.castView(view, R.id.item_gasstationhorizonlistview_content, "field 'item_gasstationhorizonlistview_content'");
  }

  /**
   * Drops the references to the row's views; any code that reads these fields after this call sees
   * null.
   */
  @Override
  public void unbind(T target) {
    target.item_gasstationhorizonlistview_oiltype = null;
    target.item_gasstationhorizonlistview_youpinprice = null;
    target.item_gasstationhorizonlistview_minusprice = null;
    target.item_gasstationhorizonlistview_guapaiprice = null;
    target.item_gasstationhorizonlistview_ll = null;
    target.item_gasstationhorizonlistview_nothing = null;
    target.item_gasstationhorizonlistview_has = null;
    target.item_gasstationhorizonlistview_content = null;
  }
}
