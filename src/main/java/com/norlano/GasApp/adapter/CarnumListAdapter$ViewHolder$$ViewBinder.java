/*
 * Binds the plate background frame, the two plate-number text views and the selection icon of a
 * CarnumListAdapter row holder, and nulls them on unbind. findRequiredView fails with the quoted
 * field name if an id is not in the layout. The frame is cast to FrameLayout and the icon to
 * ImageView to match the fields.
 */
package com.norlano.GasApp.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class CarnumListAdapter$ViewHolder$$ViewBinder<T extends CarnumListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viechle_card_type, "field 'cardType'");
    target.cardType = finder.castView(view, R.id.viechle_card_type, "field 'cardType'");
    view = finder.findRequiredView(source, R.id.viechle_card_typenum, "field 'cardNum1'");
    target.cardNum1 = finder.castView(view, R.id.viechle_card_typenum, "field 'cardNum1'");
    view = finder.findRequiredView(source, R.id.viechle_card_num, "field 'cardNum2'");
    target.cardNum2 = finder.castView(view, R.id.viechle_card_num, "field 'cardNum2'");
    view = finder.findRequiredView(source, R.id.viechle_card_choose, "field 'choose'");
    target.choose = finder.castView(view, R.id.viechle_card_choose, "field 'choose'");
  }

  /**
   * Nulling the four fields releases the row views held by the holder.
   */
  @Override public void unbind(T target) {
    target.cardType = null;
    target.cardNum1 = null;
    target.cardNum2 = null;
    target.choose = null;
  }
}
