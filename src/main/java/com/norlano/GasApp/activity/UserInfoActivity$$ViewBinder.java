/*
 * Connects the views of the user settings screen to a UserInfoActivity target and routes their
 * clicks back to it. bind looks up each view by resource id in the given source and casts it into
 * the matching field of the target. On each clickable view it also sets a debouncing listener that
 * forwards to target.doOnClick. unbind clears the same fields, so the target stops holding those
 * views. bind has to run after the layout is set, because every lookup is required.
 */
package com.norlano.GasApp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class UserInfoActivity$$ViewBinder<T extends com.norlano.GasApp.activity.UserInfoActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup carries a description naming the field or method it serves. findRequiredView and
     * castView put that description in the exception they throw when the id is missing from source
     * or the view has the wrong type. So every id below must exist in the layout, or bind fails.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. It only carries a view from its find to its cast
        // and listener setup before the next id overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
        target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
        view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
        target.loadLayout = (LoadingLayout) finder.castView(view, R.id.load_layout, "field 'loadLayout'");
        // The head image is both a field and a click target, so one lookup serves the cast and the
        // listener. That is why its description names both uses.
        view = finder.findRequiredView(source, R.id.selinfo_head, "field 'head_portrait' and method 'doOnClick'");
        target.head_portrait = (ImageView) finder.castView(view, R.id.selinfo_head, "field 'head_portrait'");
        // The debouncing listener ignores extra clicks until the current one has been handled, so
        // a fast double tap should not call doOnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doOnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
        target.tvNickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
        view = finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'");
        target.tvNote = (TextView) finder.castView(view, R.id.tv_note, "field 'tvNote'");
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
        target.tvSex = (TextView) finder.castView(view, R.id.tv_sex, "field 'tvSex'");
        view = finder.findRequiredView(source, R.id.tv_oilType, "field 'tvOil'");
        target.tvOil = (TextView) finder.castView(view, R.id.tv_oilType, "field 'tvOil'");
        view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
        target.tvAge = (TextView) finder.castView(view, R.id.tv_age, "field 'tvAge'");
        view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
        target.tvJob = (TextView) finder.castView(view, R.id.tv_job, "field 'tvJob'");
        view = finder.findRequiredView(source, R.id.selftinfo_carnum, "field 'selftinfo_carnum'");
        target.selftinfo_carnum = (TextView) finder.castView(view, R.id.selftinfo_carnum, "field 'selftinfo_carnum'");
        view = finder.findRequiredView(source, R.id.selftinfo_invoice, "field 'selftinfo_invoice'");
        target.selftinfo_invoice = (TextView) finder.castView(view, R.id.selftinfo_invoice, "field 'selftinfo_invoice'");
        // From here on, each row is looked up only to receive a click and is never stored in a
        // field, which is why unbind does not touch these rows. All of them forward to the same
        // doOnClick, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.selinfo_head_layout, "method 'doOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doOnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_carnum, "method 'doOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doOnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_invoice, "method 'doOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doOnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_nickname, "method 'doOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doOnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_sex, "method 'doOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doOnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_note, "method 'doOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doOnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_oilType, "method 'doOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doOnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_age, "method 'doOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doOnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_job, "method 'doOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doOnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_address, "method 'doOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doOnClick(p0);
            }
        });
    }

    /**
     * unbind clears exactly the eleven fields that bind assigned, in the same order. It does not
     * touch the click listeners set on the views.
     */
    @Override
    public void unbind(T target) {
        target.selfTitleBar = null;
        target.loadLayout = null;
        target.head_portrait = null;
        target.tvNickname = null;
        target.tvNote = null;
        target.tvSex = null;
        target.tvOil = null;
        target.tvAge = null;
        target.tvJob = null;
        target.selftinfo_carnum = null;
        target.selftinfo_invoice = null;
    }
}
