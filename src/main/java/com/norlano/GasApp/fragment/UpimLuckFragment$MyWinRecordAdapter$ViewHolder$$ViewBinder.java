/*
 * Fills the row holder used by the record list's adapter. bind finds each of the seven row widgets
 * by id inside the inflated row, casts it and stores it on the holder. unbind nulls the same seven
 * fields. It runs when the holder's constructor calls ButterKnife.bind, once for each newly
 * inflated row.
 */
package com.norlano.GasApp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class UpimLuckFragment$MyWinRecordAdapter$ViewHolder$$ViewBinder<T extends UpimLuckFragment.MyWinRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the item layout must contain all seven ids; a missing one fails
    // here with the quoted field name rather than later when getView sets text.
    view = finder.findRequiredView(source, R.id.upmarketmywinrecord_image, "field 'upmarketmywinrecord_image'");
    target.upmarketmywinrecord_image = (ImageView) finder.castView(view, R.id.upmarketmywinrecord_image, "field 'upmarketmywinrecord_image'");
    view = finder.findRequiredView(source, R.id.upmarketmywinrecord_name, "field 'upmarketmywinrecord_name'");
    target.upmarketmywinrecord_name = (TextView) finder.castView(view, R.id.upmarketmywinrecord_name, "field 'upmarketmywinrecord_name'");
    view = finder.findRequiredView(source, R.id.upmarketmywinrecord_qihao, "field 'upmarketmywinrecord_qihao'");
    target.upmarketmywinrecord_qihao = (TextView) finder.castView(view, R.id.upmarketmywinrecord_qihao, "field 'upmarketmywinrecord_qihao'");
    view = finder.findRequiredView(source, R.id.upmarketmywinrecord_zhongjianghaoma, "field 'upmarketmywinrecord_zhongjianghaoma'");
    target.upmarketmywinrecord_zhongjianghaoma = (TextView) finder.castView(view, R.id.upmarketmywinrecord_zhongjianghaoma, "field 'upmarketmywinrecord_zhongjianghaoma'");
    view = finder.findRequiredView(source, R.id.upmarketmywinrecord_canyu, "field 'upmarketmywinrecord_canyu'");
    target.upmarketmywinrecord_canyu = (TextView) finder.castView(view, R.id.upmarketmywinrecord_canyu, "field 'upmarketmywinrecord_canyu'");
    view = finder.findRequiredView(source, R.id.upmarketmywinrecord_shijian, "field 'upmarketmywinrecord_shijian'");
    target.upmarketmywinrecord_shijian = (TextView) finder.castView(view, R.id.upmarketmywinrecord_shijian, "field 'upmarketmywinrecord_shijian'");
    // Only the button is cast to Button. The adapter toggles its visibility and replaces its click
    // listener on every getView call.
    view = finder.findRequiredView(source, R.id.upmarketmywinrecord_post, "field 'upmarketmywinrecord_post'");
    target.upmarketmywinrecord_post = (Button) finder.castView(view, R.id.upmarketmywinrecord_post, "field 'upmarketmywinrecord_post'");
  }

  /**
   * Clears the holder fields in the same order they were bound. No listener is set in this binder,
   * so nothing else needs undoing.
   */
  @Override public void unbind(T target) {
    target.upmarketmywinrecord_image = null;
    target.upmarketmywinrecord_name = null;
    target.upmarketmywinrecord_qihao = null;
    target.upmarketmywinrecord_zhongjianghaoma = null;
    target.upmarketmywinrecord_canyu = null;
    target.upmarketmywinrecord_shijian = null;
    target.upmarketmywinrecord_post = null;
  }
}
