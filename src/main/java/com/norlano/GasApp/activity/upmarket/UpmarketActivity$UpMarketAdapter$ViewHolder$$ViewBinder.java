/*
 * Fills the sixteen view fields of one grid-row holder from an inflated item_upmarket row and
 * clears them on unbind. The holder's constructor calls ButterKnife.bind(this, v), which reaches
 * bind with the row view as source. The adapter then switches between the two groups of views
 * found here: the block under umarket_layout, used when the item's crowdfund flag is 1, and the
 * block under notcrowdfund_layout for any other value. Each lookup is required and each cast
 * targets the declared field type, so the row layout must contain every id with a matching widget
 * class.
 */
package com.norlano.GasApp.activity.upmarket;

import android.view.View;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class UpmarketActivity$UpMarketAdapter$ViewHolder$$ViewBinder<T extends UpmarketActivity.UpMarketAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Every view is searched under the row passed as source. The lookups run once per inflated row,
   * not on each getView call, because the adapter reuses the holder stored in the row's tag.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.umarket_layout, "field 'marketLayout'");
    target.marketLayout = finder.castView(view, R.id.umarket_layout, "field 'marketLayout'");
    view = finder.findRequiredView(source, R.id.upmarket_image, "field 'image'");
    target.image = finder.castView(view, R.id.upmarket_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.upmarket_name, "field 'name'");
    target.name = finder.castView(view, R.id.upmarket_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.upmarket_zongxu, "field 'zongxu'");
    target.zongxu = finder.castView(view, R.id.upmarket_zongxu, "field 'zongxu'");
    view = finder.findRequiredView(source, R.id.upmarket_yicanyu, "field 'yicanyu'");
    target.yicanyu = finder.castView(view, R.id.upmarket_yicanyu, "field 'yicanyu'");
    view = finder.findRequiredView(source, R.id.upmarket_shengyu, "field 'shengyu'");
    target.shengyu = finder.castView(view, R.id.upmarket_shengyu, "field 'shengyu'");
    view = finder.findRequiredView(source, R.id.upmarket_cart, "field 'cart'");
    target.cart = finder.castView(view, R.id.upmarket_cart, "field 'cart'");
    view = finder.findRequiredView(source, R.id.upmarket_showtype, "field 'upmarket_showtype'");
    target.upmarket_showtype = finder.castView(view, R.id.upmarket_showtype, "field 'upmarket_showtype'");
    view = finder.findRequiredView(source, R.id.upmarket_progress_view, "field 'progressView'");
    target.progressView = finder.castView(view, R.id.upmarket_progress_view, "field 'progressView'");
    // From here on the fields belong to the second block. Both blocks are bound for every row, so
    // a recycled row can switch from one to the other.
    view = finder.findRequiredView(source, R.id.notcrowdfund_layout, "field 'notcrowdfundLayout'");
    target.notcrowdfundLayout = finder.castView(view, R.id.notcrowdfund_layout, "field 'notcrowdfundLayout'");
    view = finder.findRequiredView(source, R.id.item_upmarket_notcrowdfund_ll, "field 'notcrowdfund_ll'");
    target.notcrowdfund_ll = finder.castView(view, R.id.item_upmarket_notcrowdfund_ll, "field 'notcrowdfund_ll'");
    view = finder.findRequiredView(source, R.id.item_upmarket_notcrowdfund_money_num, "field 'notcrowdfund_money_num'");
    target.notcrowdfund_money_num = finder.castView(view, R.id.item_upmarket_notcrowdfund_money_num, "field 'notcrowdfund_money_num'");
    view = finder.findRequiredView(source, R.id.item_upmarket_notcrowdfund_money_label, "field 'notcrowdfund_money_label'");
    target.notcrowdfund_money_label = finder.castView(view, R.id.item_upmarket_notcrowdfund_money_label, "field 'notcrowdfund_money_label'");
    view = finder.findRequiredView(source, R.id.item_upmarket_notcrowdfund_name, "field 'notcrowdfund_name'");
    target.notcrowdfund_name = finder.castView(view, R.id.item_upmarket_notcrowdfund_name, "field 'notcrowdfund_name'");
    view = finder.findRequiredView(source, R.id.item_upmarket_notcrowdfund_value, "field 'notcrowdfund_value'");
    target.notcrowdfund_value = finder.castView(view, R.id.item_upmarket_notcrowdfund_value, "field 'notcrowdfund_value'");
    view = finder.findRequiredView(source, R.id.item_upmarket_notcrowdfund_image, "field 'notcrowdfund_image'");
    target.notcrowdfund_image = finder.castView(view, R.id.item_upmarket_notcrowdfund_image, "field 'notcrowdfund_image'");
  }

  /**
   * Nulls the same sixteen fields that bind set, so the holder no longer references the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.marketLayout = null;
    target.image = null;
    target.name = null;
    target.zongxu = null;
    target.yicanyu = null;
    target.shengyu = null;
    target.cart = null;
    target.upmarket_showtype = null;
    target.progressView = null;
    target.notcrowdfundLayout = null;
    target.notcrowdfund_ll = null;
    target.notcrowdfund_money_num = null;
    target.notcrowdfund_money_label = null;
    target.notcrowdfund_name = null;
    target.notcrowdfund_value = null;
    target.notcrowdfund_image = null;
  }
}
