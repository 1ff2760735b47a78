/*
 * Connects UpmarketCommodityActivity to its inflated layout. bind looks up each required view by
 * resource id, casts it to the declared type of the matching activity field and stores it there.
 * It also attaches click handlers that forward to the activity's click methods, and unbind clears
 * the view fields again. Binding must run after the layout is set and before any field is read;
 * the activity does this through ButterKnife.bind right after setContentView. The quoted text
 * passed with each lookup only names the field or method in the failure message when a view is
 * missing or has the wrong type.
 */
package com.norlano.GasApp.activity.upmarket;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

/**
 * The type bound lets bind and unbind write target's fields and call its handler methods directly.
 * That works only because those members are non-private and this class sits in the activity's
 * package.
 */
public class UpmarketCommodityActivity$$ViewBinder<T extends com.norlano.GasApp.activity.upmarket.UpmarketCommodityActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides where views come from, and source is the object it searches, here the activity.
   * findRequiredView fails rather than returning null, so every id below must exist in the layout
   * the activity inflates.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup and is overwritten by the next one, so a listener must
    // be attached before the variable is reassigned.
    View view;
    // castView checks the found view against the field's declared type, here TitleBarView.
    // Changing a field's type in the activity without changing the layout makes binding fail in
    // onCreate.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // Ids and field names need not match: this id carries an upmarketcommodity_ prefix while the
    // field is convenientBanner. The description string follows the field name.
    view = finder.findRequiredView(source, R.id.upmarketcommodity_convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.upmarketcommodity_convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.upmarketcommodity_status, "field 'upmarketcommodity_status'");
    target.upmarketcommodity_status = finder.castView(view, R.id.upmarketcommodity_status, "field 'upmarketcommodity_status'");
    view = finder.findRequiredView(source, R.id.upmarketcommodity_name, "field 'upmarketcommodity_name'");
    target.upmarketcommodity_name = finder.castView(view, R.id.upmarketcommodity_name, "field 'upmarketcommodity_name'");
    view = finder.findRequiredView(source, R.id.upmarketcommodity_commodityPeriodNumber, "field 'upmarketcommodity_commodityPeriodNumber'");
    target.upmarketcommodity_commodityPeriodNumber = finder.castView(view, R.id.upmarketcommodity_commodityPeriodNumber, "field 'upmarketcommodity_commodityPeriodNumber'");
    // The progress field is a SpringProgressView; initView sets its maximum to 100 and feeds it a
    // percentage.
    view = finder.findRequiredView(source, R.id.upmarketcommodity_progress_view, "field 'upmarketcommodity_progress_view'");
    target.upmarketcommodity_progress_view = finder.castView(view, R.id.upmarketcommodity_progress_view, "field 'upmarketcommodity_progress_view'");
    view = finder.findRequiredView(source, R.id.upmarketcommodity_totalTimes, "field 'upmarketcommodity_totalTimes'");
    target.upmarketcommodity_totalTimes = finder.castView(view, R.id.upmarketcommodity_totalTimes, "field 'upmarketcommodity_totalTimes'");
    view = finder.findRequiredView(source, R.id.upmarketcommodity_leftTimes, "field 'upmarketcommodity_leftTimes'");
    target.upmarketcommodity_leftTimes = finder.castView(view, R.id.upmarketcommodity_leftTimes, "field 'upmarketcommodity_leftTimes'");
    view = finder.findRequiredView(source, R.id.upmarketcommodity_time, "field 'upmarketcommodity_time'");
    target.upmarketcommodity_time = finder.castView(view, R.id.upmarketcommodity_time, "field 'upmarketcommodity_time'");
    view = finder.findRequiredView(source, R.id.upmarketcommodity_detail, "field 'upmarketcommodity_detail'");
    target.upmarketcommodity_detail = finder.castView(view, R.id.upmarketcommodity_detail, "field 'upmarketcommodity_detail'");
    view = finder.findRequiredView(source, R.id.upmarketcommodity_announced, "field 'upmarketcommodity_announced'");
    target.upmarketcommodity_announced = finder.castView(view, R.id.upmarketcommodity_announced, "field 'upmarketcommodity_announced'");
    // The participant list view gets JoinListAdapter in the activity's initLv, which runs after
    // binding.
    view = finder.findRequiredView(source, R.id.upmarketcommodity_commentlistview, "field 'upmarketcommodity_commentlistview'");
    target.upmarketcommodity_commentlistview = finder.castView(view, R.id.upmarketcommodity_commentlistview, "field 'upmarketcommodity_commentlistview'");
    view = finder.findRequiredView(source, R.id.upmarketcommodity_purchase, "field 'upmarketcommodity_purchase'");
    target.upmarketcommodity_purchase = finder.castView(view, R.id.upmarketcommodity_purchase, "field 'upmarketcommodity_purchase'");
    view = finder.findRequiredView(source, R.id.upmarketcommodity_purchase_num, "field 'upmarketcommodity_purchase_num'");
    target.upmarketcommodity_purchase_num = finder.castView(view, R.id.upmarketcommodity_purchase_num, "field 'upmarketcommodity_purchase_num'");
    view = finder.findRequiredView(source, R.id.upmarketcommodity_purchase_lable, "field 'upmarketcommodity_purchase_lable'");
    target.upmarketcommodity_purchase_lable = finder.castView(view, R.id.upmarketcommodity_purchase_lable, "field 'upmarketcommodity_purchase_lable'");
    view = finder.findRequiredView(source, R.id.upmarketcommodity_duobaohaoma, "field 'upmarketcommodity_duobaohaoma'");
    target.upmarketcommodity_duobaohaoma = finder.castView(view, R.id.upmarketcommodity_duobaohaoma, "field 'upmarketcommodity_duobaohaoma'");
    // The three status panels bound here (in progress, drawn, waiting for the draw) are switched
    // between visible and gone by the activity's initView, depending on the period status.
    view = finder.findRequiredView(source, R.id.upmarketcommodity_jinxingzhong_ll, "field 'upmarketcommodity_jinxingzhong_ll'");
    target.upmarketcommodity_jinxingzhong_ll = finder.castView(view, R.id.upmarketcommodity_jinxingzhong_ll, "field 'upmarketcommodity_jinxingzhong_ll'");
    view = finder.findRequiredView(source, R.id.upmarketcommodity_yijiexiao_ll, "field 'upmarketcommodity_yijiexiao_ll'");
    target.upmarketcommodity_yijiexiao_ll = finder.castView(view, R.id.upmarketcommodity_yijiexiao_ll, "field 'upmarketcommodity_yijiexiao_ll'");
    view = finder.findRequiredView(source, R.id.upmarketcommodity_yijiexiao_yonghuid, "field 'upmarketcommodity_yijiexiao_yonghuid'");
    target.upmarketcommodity_yijiexiao_yonghuid = finder.castView(view, R.id.upmarketcommodity_yijiexiao_yonghuid, "field 'upmarketcommodity_yijiexiao_yonghuid'");
    view = finder.findRequiredView(source, R.id.upmarketcommodity_yijiexiao_qihao, "field 'upmarketcommodity_yijiexiao_qihao'");
    target.upmarketcommodity_yijiexiao_qihao = finder.castView(view, R.id.upmarketcommodity_yijiexiao_qihao, "field 'upmarketcommodity_yijiexiao_qihao'");
    view = finder.findRequiredView(source, R.id.upmarketcommodity_yijiexiao_benqicanyu, "field 'upmarketcommodity_yijiexiao_benqicanyu'");
    target.upmarketcommodity_yijiexiao_benqicanyu = finder.castView(view, R.id.upmarketcommodity_yijiexiao_benqicanyu, "field 'upmarketcommodity_yijiexiao_benqicanyu'");
    view = finder.findRequiredView(source, R.id.upmarketcommodity_yijiexiao_jiexiaoshijian, "field 'upmarketcommodity_yijiexiao_jiexiaoshijian'");
    target.upmarketcommodity_yijiexiao_jiexiaoshijian = finder.castView(view, R.id.upmarketcommodity_yijiexiao_jiexiaoshijian, "field 'upmarketcommodity_yijiexiao_jiexiaoshijian'");
    view = finder.findRequiredView(source, R.id.upmarketcommodity_yijiexiao_huojiangzhe, "field 'upmarketcommodity_yijiexiao_huojiangzhe'");
    target.upmarketcommodity_yijiexiao_huojiangzhe = finder.castView(view, R.id.upmarketcommodity_yijiexiao_huojiangzhe, "field 'upmarketcommodity_yijiexiao_huojiangzhe'");
    view = finder.findRequiredView(source, R.id.upmarketcommodity_dengdaijiexiao_ll, "field 'upmarketcommodity_dengdaijiexiao_ll'");
    target.upmarketcommodity_dengdaijiexiao_ll = finder.castView(view, R.id.upmarketcommodity_dengdaijiexiao_ll, "field 'upmarketcommodity_dengdaijiexiao_ll'");
    view = finder.findRequiredView(source, R.id.upmarketcommodity_dengdaijiexiao_qihao, "field 'upmarketcommodity_dengdaijiexiao_qihao'");
    target.upmarketcommodity_dengdaijiexiao_qihao = finder.castView(view, R.id.upmarketcommodity_dengdaijiexiao_qihao, "field 'upmarketcommodity_dengdaijiexiao_qihao'");
    view = finder.findRequiredView(source, R.id.upmarketcommodity_dengdaijiexiao_daojishi, "field 'upmarketcommodity_dengdaijiexiao_daojishi'");
    target.upmarketcommodity_dengdaijiexiao_daojishi = finder.castView(view, R.id.upmarketcommodity_dengdaijiexiao_daojishi, "field 'upmarketcommodity_dengdaijiexiao_daojishi'");
    // This view is both stored in a field and clickable, so its description names both the field
    // and the method. The field is assigned first, and the listener is then attached to the same
    // view object.
    view = finder.findRequiredView(source, R.id.upmarketcommodity_cart, "field 'upmarketcommodity_cart' and method 'click_upmarketcommodity_cart'");
    target.upmarketcommodity_cart = finder.castView(view, R.id.upmarketcommodity_cart, "field 'upmarketcommodity_cart'");
    // DebouncingOnClickListener filters clicks that arrive in quick succession before forwarding
    // one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The listener captures target, which is why bind declares it final. The click calls the
        // activity handler with the clicked view.
        target.click_upmarketcommodity_cart(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upmarketcommodity_ll_xiayiqi, "field 'upmarketcommodity_ll_xiayiqi'");
    target.upmarketcommodity_ll_xiayiqi = finder.castView(view, R.id.upmarketcommodity_ll_xiayiqi, "field 'upmarketcommodity_ll_xiayiqi'");
    view = finder.findRequiredView(source, R.id.upmarketcommodity_ll_benqi, "field 'upmarketcommodity_ll_benqi'");
    target.upmarketcommodity_ll_benqi = finder.castView(view, R.id.upmarketcommodity_ll_benqi, "field 'upmarketcommodity_ll_benqi'");
    view = finder.findRequiredView(source, R.id.upmarketcommodity_yijiexiao_head, "field 'upmarketcommodity_yijiexiao_head'");
    target.upmarketcommodity_yijiexiao_head = finder.castView(view, R.id.upmarketcommodity_yijiexiao_head, "field 'upmarketcommodity_yijiexiao_head'");
    view = finder.findRequiredView(source, R.id.upmarketcommodity_yijiexiao_xingyunhaoma, "field 'upmarketcommodity_yijiexiao_xingyunhaoma'");
    target.upmarketcommodity_yijiexiao_xingyunhaoma = finder.castView(view, R.id.upmarketcommodity_yijiexiao_xingyunhaoma, "field 'upmarketcommodity_yijiexiao_xingyunhaoma'");
    view = finder.findRequiredView(source, R.id.upmarketcommodity_showtype, "field 'upmarketcommodity_showtype'");
    target.upmarketcommodity_showtype = finder.castView(view, R.id.upmarketcommodity_showtype, "field 'upmarketcommodity_showtype'");
    view = finder.findRequiredView(source, R.id.upmarketcommodity_yijiexiao_ipaddress, "field 'upmarketcommodity_yijiexiao_ipaddress'");
    target.upmarketcommodity_yijiexiao_ipaddress = finder.castView(view, R.id.upmarketcommodity_yijiexiao_ipaddress, "field 'upmarketcommodity_yijiexiao_ipaddress'");
    // Only a handler is needed for this view. It has no field in the activity, so it is looked up
    // but not cast or stored, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.upmarketcommodity_ll_benqi_canyu, "method 'click_upmarketcommodity_ll_benqi_canyu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click_upmarketcommodity_ll_benqi_canyu(p0);
      }
    });
    // Like the view above, the add-to-cart row is click-only; its handler writes to the local cart
    // database in the activity.
    view = finder.findRequiredView(source, R.id.upmarketcommodity_ll_addcart, "method 'click_upmarketcommodity_ll_addcart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click_upmarketcommodity_ll_addcart(p0);
      }
    });
    // Click-only view whose handler, lookPost, opens the post list once the commodity id has been
    // loaded.
    view = finder.findRequiredView(source, R.id.upmarketcommodity_post, "method 'lookPost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.lookPost(p0);
      }
    });
    // Click-only view routed to the handler that requests the latest period and replaces the
    // current screen with it.
    view = finder.findRequiredView(source, R.id.upmarketcommodity_qianwang, "method 'click_upmarketcommodity_qianwang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click_upmarketcommodity_qianwang(p0);
      }
    });
    // Last click-only binding; it forwards to doCalculateDetial, which passes the current period
    // id to the calculation screen.
    view = finder.findRequiredView(source, R.id.upmarketcommodity_yijiexiao_jisuanxiangqing, "method 'doCalculateDetial'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.doCalculateDetial(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned, so the activity stops referencing its views. The click
   * listeners set in bind stay on the views and are not removed here.
   */
  @Override
  public void unbind(T target) {
    // After this, any activity code that reads these fields gets null, so it must not run after
    // unbind.
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.convenientBanner = null;
    target.upmarketcommodity_status = null;
    target.upmarketcommodity_name = null;
    target.upmarketcommodity_commodityPeriodNumber = null;
    target.upmarketcommodity_progress_view = null;
    target.upmarketcommodity_totalTimes = null;
    target.upmarketcommodity_leftTimes = null;
    target.upmarketcommodity_time = null;
    target.upmarketcommodity_detail = null;
    target.upmarketcommodity_announced = null;
    target.upmarketcommodity_commentlistview = null;
    target.upmarketcommodity_purchase = null;
    target.upmarketcommodity_purchase_num = null;
    target.upmarketcommodity_purchase_lable = null;
    target.upmarketcommodity_duobaohaoma = null;
    target.upmarketcommodity_jinxingzhong_ll = null;
    target.upmarketcommodity_yijiexiao_ll = null;
    target.upmarketcommodity_yijiexiao_yonghuid = null;
    target.upmarketcommodity_yijiexiao_qihao = null;
    target.upmarketcommodity_yijiexiao_benqicanyu = null;
    target.upmarketcommodity_yijiexiao_jiexiaoshijian = null;
    target.upmarketcommodity_yijiexiao_huojiangzhe = null;
    target.upmarketcommodity_dengdaijiexiao_ll = null;
    target.upmarketcommodity_dengdaijiexiao_qihao = null;
    target.upmarketcommodity_dengdaijiexiao_daojishi = null;
    // The cart icon field is cleared like the others, even though it also received a click
    // listener in bind.
    target.upmarketcommodity_cart = null;
    target.upmarketcommodity_ll_xiayiqi = null;
    target.upmarketcommodity_ll_benqi = null;
    target.upmarketcommodity_yijiexiao_head = null;
    target.upmarketcommodity_yijiexiao_xingyunhaoma = null;
    target.upmarketcommodity_showtype = null;
    target.upmarketcommodity_yijiexiao_ipaddress = null;
  }
}
