/*
 * Connects the views of an UpMarketFragment layout to the fragment's fields and attaches its click
 * handlers, looking up each view by resource id through ButterKnife's Finder. bind must run once
 * the layout exists and before the fragment reads those fields. unbind nulls the same six fields
 * so the fragment holds no views after teardown. Both click routes go through
 * DebouncingOnClickListener, which filters rapid repeat taps, and end in the same doOnclick method
 * with the clicked View.
 */
package com.norlano.GasApp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.view.LoadingLayout;
import com.example.boshenggasstationapp.R;

public class UpMarketFragment$$ViewBinder<T extends UpMarketFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Debounced click handler for the back-to-top image; it keeps the target fragment and hands
     * the clicked View to doOnclick.
     */
    class BackToTopClickListener extends DebouncingOnClickListener {
        final UpMarketFragment val$target;

        BackToTopClickListener(UpMarketFragment upMarketFragment) {
            this.val$target = upMarketFragment;
        }

        @Override
        public void doClick(View view) {
            this.val$target.doOnclick(view);
        }
    }

    /**
     * Debounced click handler for the cart layout; it has the same body as the back-to-top
     * handler, and doOnclick gets the cart view itself.
     */
    class CartLayoutClickListener extends DebouncingOnClickListener {
        final UpMarketFragment val$target;

        CartLayoutClickListener(UpMarketFragment upMarketFragment) {
            this.val$target = upMarketFragment;
        }

        @Override
        public void doClick(View view) {
            this.val$target.doOnclick(view);
        }
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The description string names the field or method and appears in ButterKnife's error if
        // the id is missing; castView likewise reports a view of the wrong type.
        View view = (View) finder.findRequiredView(source, R.id.frgtry_layout, "field 'frgtryLayout'");
        target.frgtryLayout = (LinearLayout) finder.castView(view, R.id.frgtry_layout, "field 'frgtryLayout'");
        view = (View) finder.findRequiredView(source, R.id.frgtry_shopcart, "field 'shop_cart'");
        target.shop_cart = (ImageView) finder.castView(view, R.id.frgtry_shopcart, "field 'shop_cart'");
        view = (View) finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
        target.loadLayout = (LoadingLayout) finder.castView(view, R.id.load_layout, "field 'loadLayout'");
        view = (View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        view = (View) finder.findRequiredView(source, R.id.swipe_target, "field 'marketGrid'");
        target.marketGrid = (RecyclerView) finder.castView(view, R.id.swipe_target, "field 'marketGrid'");
        // This one view is stored in a field and also gets a click handler, so its description
        // names both.
        view = (View) finder.findRequiredView(source, R.id.back_to_top, "field 'backToTop' and method 'doOnclick'");
        target.backToTop = (ImageView) finder.castView(view, R.id.back_to_top, "field 'backToTop'");
        // The cart layout found next is never stored in a field, only given a listener, so unbind
        // has nothing of it to clear.
        view.setOnClickListener(new BackToTopClickListener(target));
        ((View) finder.findRequiredView(source, R.id.frgtry_cartlayout, "method 'doOnclick'")).setOnClickListener(new CartLayoutClickListener(target));
    }

    /**
     * Clears only the fields; click listeners stay on the views, which still hold references to
     * the target.
     */
    @Override
    public void unbind(T target) {
        target.frgtryLayout = null;
        target.shop_cart = null;
        target.loadLayout = null;
        target.swipeToLoadLayout = null;
        target.marketGrid = null;
        target.backToTop = null;
    }
}
