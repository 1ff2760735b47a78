/*
 * Connects the activity's layout to its fields and click handling. bind looks up each required
 * view by id in source, casts it to the field's type and stores it on the target. Clickable views
 * also get a debouncing listener that forwards to the target's doOnClick, so one method handles
 * every tap. unbind nulls the same fields that bind assigned. bind must run after the layout is
 * set on the target, because each lookup is required; the activity calls ButterKnife.bind right
 * after setContentView.
 */
package com.norlano.GasApp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

/**
 * The bound type is T extends SetOilGunActivity, so the binder can write the activity's
 * package-visible fields directly, and also those of any subclass.
 */
public class SetOilGunActivity$$ViewBinder<T extends SetOilGunActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for every lookup. Each castView converts it to the
    // declared field type, such as TextView, EditText or RatingBar, before the assignment.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loading_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.gasstation_ratingbar, "field 'gasstation_ratingbar'");
    target.gasstation_ratingbar = finder.castView(view, R.id.gasstation_ratingbar, "field 'gasstation_ratingbar'");
    view = finder.findRequiredView(source, R.id.gasstaion_location, "field 'gasstaion_location'");
    target.gasstaion_location = finder.castView(view, R.id.gasstaion_location, "field 'gasstaion_location'");
    view = finder.findRequiredView(source, R.id.setoilgun_setgun, "field 'setoilgun_setgun'");
    target.setoilgun_setgun = finder.castView(view, R.id.setoilgun_setgun, "field 'setoilgun_setgun'");
    view = finder.findRequiredView(source, R.id.setoilgun_oiltype, "field 'setoilgun_oiltype'");
    target.setoilgun_oiltype = finder.castView(view, R.id.setoilgun_oiltype, "field 'setoilgun_oiltype'");
    view = finder.findRequiredView(source, R.id.setoilgun_setcarnum, "field 'setoilgun_setcarnum'");
    target.setoilgun_setcarnum = finder.castView(view, R.id.setoilgun_setcarnum, "field 'setoilgun_setcarnum'");
    view = finder.findRequiredView(source, R.id.setoilgun_price, "field 'setoilgun_price'");
    target.setoilgun_price = finder.castView(view, R.id.setoilgun_price, "field 'setoilgun_price'");
    view = finder.findRequiredView(source, R.id.setoilgun_scrollview, "field 'setoilgun_scrollview'");
    target.setoilgun_scrollview = finder.castView(view, R.id.setoilgun_scrollview, "field 'setoilgun_scrollview'");
    view = finder.findRequiredView(source, R.id.setoilgun_name, "field 'setoilgun_name'");
    target.setoilgun_name = finder.castView(view, R.id.setoilgun_name, "field 'setoilgun_name'");
    view = finder.findRequiredView(source, R.id.setoilgun_distance, "field 'setoilgun_distance'");
    target.setoilgun_distance = finder.castView(view, R.id.setoilgun_distance, "field 'setoilgun_distance'");
    view = finder.findRequiredView(source, R.id.setoilgun_setInvoice, "field 'setoilgun_setInvoice'");
    target.setoilgun_setInvoice = finder.castView(view, R.id.setoilgun_setInvoice, "field 'setoilgun_setInvoice'");
    // The preset amount views are both stored in a field and given a click listener, so their
    // description names both the field and doOnClick.
    view = finder.findRequiredView(source, R.id.setoilgun_set100, "field 'setoilgun_set100' and method 'doOnClick'");
    target.setoilgun_set100 = finder.castView(view, R.id.setoilgun_set100, "field 'setoilgun_set100'");
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one. A quick double tap on a preset or on commit therefore reaches doOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setoilgun_set200, "field 'setoilgun_set200' and method 'doOnClick'");
    target.setoilgun_set200 = finder.castView(view, R.id.setoilgun_set200, "field 'setoilgun_set200'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setoilgun_set300, "field 'setoilgun_set300' and method 'doOnClick'");
    target.setoilgun_set300 = finder.castView(view, R.id.setoilgun_set300, "field 'setoilgun_set300'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setoilgun_rl_buygoods, "field 'setoilgun_rl_buygoods' and method 'doOnClick'");
    target.setoilgun_rl_buygoods = finder.castView(view, R.id.setoilgun_rl_buygoods, "field 'setoilgun_rl_buygoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setoilgun_rl_shopcart, "field 'setoilgun_rl_shopcart' and method 'doOnClick'");
    target.setoilgun_rl_shopcart = finder.castView(view, R.id.setoilgun_rl_shopcart, "field 'setoilgun_rl_shopcart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    // The cart count and money labels are filled by the activity's refreshShopCart each time the
    // cart is read.
    view = finder.findRequiredView(source, R.id.setoilgun_noil_count, "field 'setoilgun_noil_count'");
    target.setoilgun_noil_count = finder.castView(view, R.id.setoilgun_noil_count, "field 'setoilgun_noil_count'");
    view = finder.findRequiredView(source, R.id.setoilgun_noil_money, "field 'setoilgun_noil_money'");
    target.setoilgun_noil_money = finder.castView(view, R.id.setoilgun_noil_money, "field 'setoilgun_noil_money'");
    view = finder.findRequiredView(source, R.id.setoilgun_logo, "field 'setoilgun_logo'");
    target.setoilgun_logo = finder.castView(view, R.id.setoilgun_logo, "field 'setoilgun_logo'");
    view = finder.findRequiredView(source, R.id.vip_rl_setinvoice_content, "field 'vip_rl_setinvoice_content'");
    target.vip_rl_setinvoice_content = finder.castView(view, R.id.vip_rl_setinvoice_content, "field 'vip_rl_setinvoice_content'");
    view = finder.findRequiredView(source, R.id.vip_setInvoice, "field 'vip_setInvoice'");
    target.vip_setInvoice = finder.castView(view, R.id.vip_setInvoice, "field 'vip_setInvoice'");
    view = finder.findRequiredView(source, R.id.vip_setinvoice_tag, "field 'vip_setinvoice_tag'");
    target.vip_setinvoice_tag = finder.castView(view, R.id.vip_setinvoice_tag, "field 'vip_setinvoice_tag'");
    // The invoice row is bound both as a field, so the activity can show or hide it per station,
    // and as a click target that toggles the invoice choice.
    view = finder.findRequiredView(source, R.id.setoilgun_rl_setinvoice, "field 'setoilgun_rl_setinvoice' and method 'doOnClick'");
    target.setoilgun_rl_setinvoice = finder.castView(view, R.id.setoilgun_rl_setinvoice, "field 'setoilgun_rl_setinvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    // From here on the views have no field on the activity. They are looked up only to attach the
    // listener, which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.setoilgun_station, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setoilgun_rl_setcarnum, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    // The commit view starts the activity's checks and the confirmation dialog through doOnClick.
    view = finder.findRequiredView(source, R.id.setoilgun_commit, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    // A tap on this container reaches doOnClick, which hides the system keyboard and the amount
    // keypad and scrolls the form to the top.
    view = finder.findRequiredView(source, R.id.setoilgun_linearlayout, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.gasstation_ratingbar = null;
    target.gasstaion_location = null;
    target.setoilgun_setgun = null;
    target.setoilgun_oiltype = null;
    target.setoilgun_setcarnum = null;
    target.setoilgun_price = null;
    target.setoilgun_scrollview = null;
    target.setoilgun_name = null;
    target.setoilgun_distance = null;
    target.setoilgun_setInvoice = null;
    target.setoilgun_set100 = null;
    target.setoilgun_set200 = null;
    target.setoilgun_set300 = null;
    target.setoilgun_rl_buygoods = null;
    target.setoilgun_rl_shopcart = null;
    target.setoilgun_noil_count = null;
    target.setoilgun_noil_money = null;
    target.setoilgun_logo = null;
    target.vip_rl_setinvoice_content = null;
    target.vip_setInvoice = null;
    target.vip_setinvoice_tag = null;
    target.setoilgun_rl_setinvoice = null;
  }
}
