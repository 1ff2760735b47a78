/*
 * Binds the record screen's views to its activity fields by resource id and clears them again.
 * bind fetches each view as required and casts it to the field's type. The list field is looked up
 * under the swipe_target id, not an id named after the field. unbind nulls the same four fields.
 */
package com.norlano.GasApp.activity;

import android.view.View;

import com.example.boshenggasstationapp.R;

public class OilChargRecordActivity$$ViewBinder<T extends com.norlano.GasApp.activity.OilChargRecordActivity> implements butterknife.ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
        target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
        view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
        target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recordLv'");
        target.recordLv = finder.castView(view, R.id.swipe_target, "field 'recordLv'");
    }

    /**
     * Nulls every field that bind set, so the activity stops holding those views.
     */
    @Override
    public void unbind(T target)
    {
        target.selfTitleBar = null;
        target.loadLayout = null;
        target.swipeToLoadLayout = null;
        target.recordLv = null;
    }
}
