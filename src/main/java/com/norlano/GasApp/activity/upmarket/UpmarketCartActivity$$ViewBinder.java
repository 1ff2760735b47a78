/*
 * Binds the cart activity's views for ButterKnife. bind looks up each required id in the source,
 * casts it into the matching field of the target, and gives three views click listeners that
 * forward to the target's handlers. unbind clears the view fields again. The listeners are
 * DebouncingOnClickListener, so repeated clicks in quick succession reach the handler only once.
 */
package com.norlano.GasApp.activity.upmarket;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.boshenggasstationapp.R;

public class UpmarketCartActivity$$ViewBinder<T extends com.norlano.GasApp.activity.upmarket.UpmarketCartActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
		target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
		view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
		target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
		// The id swipe_target fills the field cartLv, so the description names the field, not the
		// id, and an error points at cartLv.
		view = finder.findRequiredView(source, R.id.swipe_target, "field 'cartLv'");
		target.cartLv = finder.castView(view, R.id.swipe_target, "field 'cartLv'");
		view = finder.findRequiredView(source, R.id.upmarket_commit_ll, "field 'upmarket_commit_ll'");
		target.upmarket_commit_ll = finder.castView(view, R.id.upmarket_commit_ll, "field 'upmarket_commit_ll'");
		view = finder.findRequiredView(source, R.id.upmarket_edit_ll, "field 'upmarket_edit_ll'");
		target.upmarket_edit_ll = finder.castView(view, R.id.upmarket_edit_ll, "field 'upmarket_edit_ll'");
		view = finder.findRequiredView(source, R.id.upmarketcart_delcart, "field 'upmarketcart_delcart'");
		target.upmarketcart_delcart = finder.castView(view, R.id.upmarketcart_delcart, "field 'upmarketcart_delcart'");
		view = finder.findRequiredView(source, R.id.upmarketcart_tv_xuanze, "field 'upmarketcart_tv_xuanze'");
		target.upmarketcart_tv_xuanze = finder.castView(view, R.id.upmarketcart_tv_xuanze, "field 'upmarketcart_tv_xuanze'");
		view = finder.findRequiredView(source, R.id.upmarketcart_tv_xuanzecount, "field 'upmarketcart_tv_xuanzecount'");
		target.upmarketcart_tv_xuanzecount = finder.castView(view, R.id.upmarketcart_tv_xuanzecount, "field 'upmarketcart_tv_xuanzecount'");
		view = finder.findRequiredView(source, R.id.upmarketcart_money, "field 'upmarketcart_money'");
		target.upmarketcart_money = finder.castView(view, R.id.upmarketcart_money, "field 'upmarketcart_money'");
		view = finder.findRequiredView(source, R.id.upmarketcart_empty, "field 'upmarketcart_empty'");
		target.upmarketcart_empty = finder.castView(view, R.id.upmarketcart_empty, "field 'upmarketcart_empty'");
		view = finder.findRequiredView(source, R.id.upmarketcart_money_count, "field 'upmarketcart_money_count'");
		target.upmarketcart_money_count = finder.castView(view, R.id.upmarketcart_money_count, "field 'upmarketcart_money_count'");
		// These three views are not kept in fields. Each listener holds the final target and calls
		// its handler with the clicked view.
		view = finder.findRequiredView(source, R.id.upmarketcart_empty_btn, "method 'click_upmarketcart_empty_btn'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.click_upmarketcart_empty_btn(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.upmarketcart_delete_commit, "method 'clickDelCommit'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.clickDelCommit(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.upmarketcart_commit, "method 'clickCommit'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.clickCommit(p0);
					}
				});
	}

	@Override
	public void unbind(T target) {
		target.selfTitleBar = null;
		target.swipeToLoadLayout = null;
		target.cartLv = null;
		target.upmarket_commit_ll = null;
		target.upmarket_edit_ll = null;
		target.upmarketcart_delcart = null;
		target.upmarketcart_tv_xuanze = null;
		target.upmarketcart_tv_xuanzecount = null;
		target.upmarketcart_money = null;
		target.upmarketcart_empty = null;
		target.upmarketcart_money_count = null;
	}
}
