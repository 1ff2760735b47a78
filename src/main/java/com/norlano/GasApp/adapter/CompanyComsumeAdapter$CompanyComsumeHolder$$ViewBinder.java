/*
 * Binds the nine view fields of the consumption-row holder to the views inside one inflated row,
 * and clears them again. bind looks up each id through the finder and then casts the view to the
 * field's declared type. unbind resets the same fields to null so that the holder stops pointing
 * at the row's views. ButterKnife.bind in the holder's constructor is what sets this in motion.
 */
package com.norlano.GasApp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.boshenggasstationapp.R;

public class CompanyComsumeAdapter$CompanyComsumeHolder$$ViewBinder<T extends CompanyComsumeAdapter.CompanyComsumeHolder>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup is required, so a row layout without one of these ids fails with the quoted
     * field description rather than leaving that field null. Each cast assumes the view with that
     * id fits the field type; for example, item_cmpre_comment must be castable to Button, or the
     * castView call fails and names the field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.item_occount_layout, "field 'countlayout'");
        target.countlayout = (LinearLayout) finder.castView(view, R.id.item_occount_layout,
                "field 'countlayout'");
        view = (View) finder.findRequiredView(source, R.id.item_occount_time, "field 'time'");
        target.time = (TextView) finder.castView(view, R.id.item_occount_time, "field 'time'");
        view = (View) finder.findRequiredView(source, R.id.item_cmpre_logo, "field 'logo'");
        target.logo = (ImageView) finder.castView(view, R.id.item_cmpre_logo, "field 'logo'");
        view = (View) finder.findRequiredView(source, R.id.item_cmpre_vip, "field 'vip'");
        target.vip = (ImageView) finder.castView(view, R.id.item_cmpre_vip, "field 'vip'");
        view = (View) finder.findRequiredView(source, R.id.item_cmpre_name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.item_cmpre_name, "field 'name'");
        view = (View) finder.findRequiredView(source, R.id.item_cmpre_comsume, "field 'comsume'");
        target.comsume = (TextView) finder.castView(view, R.id.item_cmpre_comsume, "field 'comsume'");
        view = (View) finder.findRequiredView(source, R.id.item_cmpre_date, "field 'date'");
        target.date = (TextView) finder.castView(view, R.id.item_cmpre_date, "field 'date'");
        view = (View) finder.findRequiredView(source, R.id.item_cmpre_comment, "field 'comment'");
        target.comment = (Button) finder.castView(view, R.id.item_cmpre_comment, "field 'comment'");
        view = (View) finder.findRequiredView(source, R.id.item_cmpre_cmtv, "field 'cmtv'");
        target.cmtv = (TextView) finder.castView(view, R.id.item_cmpre_cmtv, "field 'cmtv'");
    }

    /**
     * Nulls exactly the nine fields that bind filled. After this runs, any adapter code that
     * touches a holder field would hit a NullPointerException until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.countlayout = null;
        target.time = null;
        target.logo = null;
        target.vip = null;
        target.name = null;
        target.comsume = null;
        target.date = null;
        target.comment = null;
        target.cmtv = null;
    }
}
