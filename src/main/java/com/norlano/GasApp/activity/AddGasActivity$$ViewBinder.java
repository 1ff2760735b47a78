/*
 * Connects the activity's bound view fields and its one click handler to the inflated layout. bind
 * looks up each listed id through the ButterKnife Finder and casts it into the matching field, and
 * for every clickable id it adds a listener that forwards to target.doOnClick. unbind later clears
 * the same fields. Each lookup is required, so a layout missing any listed id makes bind fail with
 * a message built from the description string, which names the field and/or method. Some ids
 * (addgas_youzhan, addgas_youhao, addgas_youqiang, addgas_rl_setcarnum, addgas_commit,
 * addgas_linearlayout) only get the listener and are stored in no field.
 */
package com.norlano.GasApp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

/**
 * T may be AddGasActivity or a subclass. Binding writes straight into the package-private fields,
 * so this class must stay in the activity's package.
 */
public class AddGasActivity$$ViewBinder<T extends AddGasActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup. Each castView or setOnClickListener must
   * therefore follow its own findRequiredView before the next lookup overwrites it. source is the
   * object given to ButterKnife.bind; the activity passes itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loading_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.addgas_setcarnum, "field 'chepai'");
    target.chepai = finder.castView(view, R.id.addgas_setcarnum, "field 'chepai'");
    view = finder.findRequiredView(source, R.id.tv_youzhan, "field 'tv_youzhan'");
    target.tv_youzhan = finder.castView(view, R.id.tv_youzhan, "field 'tv_youzhan'");
    view = finder.findRequiredView(source, R.id.tv_youqiang, "field 'tv_youqiang'");
    target.tv_youqiang = finder.castView(view, R.id.tv_youqiang, "field 'tv_youqiang'");
    view = finder.findRequiredView(source, R.id.tv_youhao, "field 'tv_youhao'");
    target.tv_youhao = finder.castView(view, R.id.tv_youhao, "field 'tv_youhao'");
    view = finder.findRequiredView(source, R.id.addgas_price, "field 'addgas_price'");
    target.addgas_price = finder.castView(view, R.id.addgas_price, "field 'addgas_price'");
    // The description names both the field and doOnClick, so an error about a missing view reports
    // both uses. The view is stored in the field first, and then the same view gets the listener.
    view = finder.findRequiredView(source, R.id.addgas_set100, "field 'addgas_set100' and method 'doOnClick'");
    target.addgas_set100 = finder.castView(view, R.id.addgas_set100, "field 'addgas_set100'");
    // Each DebouncingOnClickListener collapses rapid repeated taps into one doClick. Every
    // listener forwards to the same doOnClick, which tells the buttons apart by view id, so adding
    // a clickable view means adding an id case there too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addgas_set200, "field 'addgas_set200' and method 'doOnClick'");
    target.addgas_set200 = finder.castView(view, R.id.addgas_set200, "field 'addgas_set200'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addgas_set300, "field 'addgas_set300' and method 'doOnClick'");
    target.addgas_set300 = finder.castView(view, R.id.addgas_set300, "field 'addgas_set300'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    // The scroll view is stored but gets no listener. The activity scrolls it to the top or bottom
    // when the custom keyboard hides or shows.
    view = finder.findRequiredView(source, R.id.addgas_scrollview, "field 'addgas_scrollview'");
    target.addgas_scrollview = finder.castView(view, R.id.addgas_scrollview, "field 'addgas_scrollview'");
    view = finder.findRequiredView(source, R.id.addgas_rl_buygoods, "field 'addgas_rl_buygoods' and method 'doOnClick'");
    target.addgas_rl_buygoods = finder.castView(view, R.id.addgas_rl_buygoods, "field 'addgas_rl_buygoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addgas_rl_shopcart, "field 'addgas_rl_shopcart' and method 'doOnClick'");
    target.addgas_rl_shopcart = finder.castView(view, R.id.addgas_rl_shopcart, "field 'addgas_rl_shopcart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addgas_noil_count, "field 'addgas_noil_count'");
    target.addgas_noil_count = finder.castView(view, R.id.addgas_noil_count, "field 'addgas_noil_count'");
    view = finder.findRequiredView(source, R.id.addgas_noil_money, "field 'addgas_noil_money'");
    target.addgas_noil_money = finder.castView(view, R.id.addgas_noil_money, "field 'addgas_noil_money'");
    // The banner is only stored here; its pages are set once a station's details load.
    view = finder.findRequiredView(source, R.id.addgas_convenientBanner, "field 'addgas_convenientBanner'");
    target.addgas_convenientBanner = finder.castView(view, R.id.addgas_convenientBanner, "field 'addgas_convenientBanner'");
    view = finder.findRequiredView(source, R.id.vip_jiang_lable, "field 'vip_jiang_lable'");
    target.vip_jiang_lable = finder.castView(view, R.id.vip_jiang_lable, "field 'vip_jiang_lable'");
    view = finder.findRequiredView(source, R.id.vip_jiang_origin, "field 'vip_jiang_origin'");
    target.vip_jiang_origin = finder.castView(view, R.id.vip_jiang_origin, "field 'vip_jiang_origin'");
    view = finder.findRequiredView(source, R.id.vip_jiang_minus, "field 'vip_jiang_minus'");
    target.vip_jiang_minus = finder.castView(view, R.id.vip_jiang_minus, "field 'vip_jiang_minus'");
    view = finder.findRequiredView(source, R.id.vip_jiang_ll, "field 'vip_jiang_ll'");
    target.vip_jiang_ll = finder.castView(view, R.id.vip_jiang_ll, "field 'vip_jiang_ll'");
    view = finder.findRequiredView(source, R.id.vip_rl_setinvoice_content, "field 'vip_rl_setinvoice_content'");
    target.vip_rl_setinvoice_content = finder.castView(view, R.id.vip_rl_setinvoice_content, "field 'vip_rl_setinvoice_content'");
    view = finder.findRequiredView(source, R.id.vip_setInvoice, "field 'vip_setInvoice'");
    target.vip_setInvoice = finder.castView(view, R.id.vip_setInvoice, "field 'vip_setInvoice'");
    view = finder.findRequiredView(source, R.id.vip_setinvoice_tag, "field 'vip_setinvoice_tag'");
    target.vip_setinvoice_tag = finder.castView(view, R.id.vip_setinvoice_tag, "field 'vip_setinvoice_tag'");
    // This is the last view that is both stored and clickable. The invoice toggle in doOnClick
    // acts on the rows bound just above it.
    view = finder.findRequiredView(source, R.id.addgas_rl_setinvoice, "field 'addgas_rl_setinvoice' and method 'doOnClick'");
    target.addgas_rl_setinvoice = finder.castView(view, R.id.addgas_rl_setinvoice, "field 'addgas_rl_setinvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    // These ids are looked up only to attach the listener. No field keeps them, which is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.addgas_youzhan, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addgas_youhao, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addgas_youqiang, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addgas_rl_setcarnum, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addgas_commit, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addgas_linearlayout, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind assigned. It does not remove the click listeners, and
   * those still capture target until the views themselves are discarded.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.chepai = null;
    target.tv_youzhan = null;
    target.tv_youqiang = null;
    target.tv_youhao = null;
    target.addgas_price = null;
    target.addgas_set100 = null;
    target.addgas_set200 = null;
    target.addgas_set300 = null;
    target.addgas_scrollview = null;
    target.addgas_rl_buygoods = null;
    target.addgas_rl_shopcart = null;
    target.addgas_noil_count = null;
    target.addgas_noil_money = null;
    target.addgas_convenientBanner = null;
    target.vip_jiang_lable = null;
    target.vip_jiang_origin = null;
    target.vip_jiang_minus = null;
    target.vip_jiang_ll = null;
    target.vip_rl_setinvoice_content = null;
    target.vip_setInvoice = null;
    target.vip_setinvoice_tag = null;
    target.addgas_rl_setinvoice = null;
  }
}
