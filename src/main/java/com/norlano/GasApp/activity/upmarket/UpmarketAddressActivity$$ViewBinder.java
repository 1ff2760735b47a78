/*
 * Connects the address screen's layout to its activity. bind looks up each required view by id,
 * casts it to the field's type and stores it on the target. It also routes clicks on the area row,
 * through a debouncing listener, to the activity's picker handler. unbind clears the same seven
 * view fields and is meant to follow bind on the same target.
 */
package com.norlano.GasApp.activity.upmarket;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class UpmarketAddressActivity$$ViewBinder<T extends  com.norlano.GasApp.activity.upmarket.UpmarketAddressActivity> implements  ButterKnife.ViewBinder<T> {
        @Override
        public void bind(final ButterKnife.Finder finder, final T target, Object source) {
            // One scratch reference is reused for every lookup, and each result is cast and stored
            // before the next lookup overwrites it.
            View view;
            // The description string is what ButterKnife reports if the id is absent or the view
            // has the wrong type, so it names the member being filled.
            view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
            target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar,
                "field 'selfTitleBar'");
            view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
            target.loadLayout = (LoadingLayout) finder.castView(view, R.id.load_layout, "field 'loadLayout'");
            view = finder.findRequiredView(source, R.id.upmarketaddress_address_tv, "field 'upmarketaddress_address_tv'");
            target.upmarketaddress_address_tv = (TextView) finder.castView(view, R.id.upmarketaddress_address_tv, "field 'upmarketaddress_address_tv'");
            view = finder.findRequiredView(source, R.id.upmarketaddress_name, "field 'upmarketaddress_name'");
            target.upmarketaddress_name = (EditText) finder.castView(view, R.id.upmarketaddress_name, "field 'upmarketaddress_name'");
            view = finder.findRequiredView(source, R.id.upmarketaddress_phone, "field 'upmarketaddress_phone'");
            target.upmarketaddress_phone = (EditText) finder.castView(view, R.id.upmarketaddress_phone, "field 'upmarketaddress_phone'");
            view = finder.findRequiredView(source, R.id.upmarketaddress_zipcode, "field 'upmarketaddress_zipcode'");
            target.upmarketaddress_zipcode = (EditText) finder.castView(view, R.id.upmarketaddress_zipcode, "field 'upmarketaddress_zipcode'");
            view = finder.findRequiredView(source, R.id.upmarketaddress_address_detail, "field 'upmarketaddress_address_detail'");
            target.upmarketaddress_address_detail = (EditText) finder.castView(view, R.id.upmarketaddress_address_detail, "field 'upmarketaddress_address_detail'");
            // This view is needed only for its listener, so no field keeps it, and unbind leaves
            // that listener attached.
            view = finder.findRequiredView(source, R.id.upmarketaddress_address, "method 'click_upmarketaddress_address'");
            // ButterKnife's debouncing listener drops a click that arrives before the previous one
            // has been handled, so a quick double tap opens the picker once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                        View p0) {
                        target.click_upmarketaddress_address(p0);
                    }
                });
        }

        @Override
        public void unbind(T target) {
            // Nulling each field stops the activity holding the views; reading a field after this
            // gives null.
            target.selfTitleBar = null;
            target.loadLayout = null;
            target.upmarketaddress_address_tv = null;
            target.upmarketaddress_name = null;
            target.upmarketaddress_phone = null;
            target.upmarketaddress_zipcode = null;
            target.upmarketaddress_address_detail = null;
        }
    }
