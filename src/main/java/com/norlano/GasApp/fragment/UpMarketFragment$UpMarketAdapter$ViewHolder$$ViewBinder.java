/*
 * Binds the views of one up-market list row to the fields of its view holder, and later clears
 * them. bind looks up each view by resource id inside source, casts it to the field's type and
 * stores it on target. unbind sets the same seventeen fields to null. bind must run before the
 * holder reads any of these fields. After unbind they stay null until bind runs again.
 */
package com.norlano.GasApp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.GasApp.view.SpringProgressView;
import com.example.boshenggasstationapp.R;

/**
 * The type bound lets one binder serve ViewHolder or any subclass of it, since only the declared
 * fields are touched.
 */
public class UpMarketFragment$UpMarketAdapter$ViewHolder$$ViewBinder<T extends UpMarketFragment.UpMarketAdapter.ViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes bind throw,
   * with the quoted field description in the message. castView likewise fails with that
   * description if the view at an id has another class.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Each lookup is independent, so the order does not matter for the result. If a lookup throws
    // partway, the fields assigned before it keep their views and the rest keep their old values.
    target.umarketClick = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.umarket_click, "field 'umarketClick'"), R.id.umarket_click, "field 'umarketClick'"));
    target.marketLayout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.umarket_layout, "field 'marketLayout'"), R.id.umarket_layout, "field 'marketLayout'"));
    target.image = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.upmarket_image, "field 'image'"), R.id.upmarket_image, "field 'image'"));
    target.name = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.upmarket_name, "field 'name'"), R.id.upmarket_name, "field 'name'"));
    target.zongxu = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.upmarket_zongxu, "field 'zongxu'"), R.id.upmarket_zongxu, "field 'zongxu'"));
    target.yicanyu = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.upmarket_yicanyu, "field 'yicanyu'"), R.id.upmarket_yicanyu, "field 'yicanyu'"));
    target.shengyu = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.upmarket_shengyu, "field 'shengyu'"), R.id.upmarket_shengyu, "field 'shengyu'"));
    target.cart = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.upmarket_cart, "field 'cart'"), R.id.upmarket_cart, "field 'cart'"));
    target.upmarket_showtype = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.upmarket_showtype, "field 'upmarket_showtype'"), R.id.upmarket_showtype, "field 'upmarket_showtype'"));
    // This cast only succeeds if the layout declares a SpringProgressView, or a subclass, at this
    // id; a plain progress bar there would fail here.
    target.progressView = ((SpringProgressView)finder.castView((View)finder.findRequiredView(source, R.id.upmarket_progress_view, "field 'progressView'"), R.id.upmarket_progress_view, "field 'progressView'"));
    target.notcrowdfundLayout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.notcrowdfund_layout, "field 'notcrowdfundLayout'"), R.id.notcrowdfund_layout, "field 'notcrowdfundLayout'"));
    target.notcrowdfund_ll = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.item_upmarket_notcrowdfund_ll, "field 'notcrowdfund_ll'"), R.id.item_upmarket_notcrowdfund_ll, "field 'notcrowdfund_ll'"));
    target.notcrowdfund_money_num = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_upmarket_notcrowdfund_money_num, "field 'notcrowdfund_money_num'"), R.id.item_upmarket_notcrowdfund_money_num, "field 'notcrowdfund_money_num'"));
    target.notcrowdfund_money_label = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_upmarket_notcrowdfund_money_label, "field 'notcrowdfund_money_label'"), R.id.item_upmarket_notcrowdfund_money_label, "field 'notcrowdfund_money_label'"));
    target.notcrowdfund_name = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_upmarket_notcrowdfund_name, "field 'notcrowdfund_name'"), R.id.item_upmarket_notcrowdfund_name, "field 'notcrowdfund_name'"));
    target.notcrowdfund_value = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_upmarket_notcrowdfund_value, "field 'notcrowdfund_value'"), R.id.item_upmarket_notcrowdfund_value, "field 'notcrowdfund_value'"));
    target.notcrowdfund_image = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.item_upmarket_notcrowdfund_image, "field 'notcrowdfund_image'"), R.id.item_upmarket_notcrowdfund_image, "field 'notcrowdfund_image'"));
  }

  /**
   * Drops the holder's references to the row views so the holder no longer keeps them reachable.
   * The views themselves are left untouched.
   */
  @Override
  public void unbind(T target)
  {
    // Every field set in bind is nulled here. A field added to bind needs a matching line in this
    // list, or it keeps its view after unbind.
    target.umarketClick = null;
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
