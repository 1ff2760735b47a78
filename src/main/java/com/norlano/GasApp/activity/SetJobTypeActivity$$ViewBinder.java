/*
 * Connects a SetJobTypeActivity's views to its fields. bind finds the title bar and the job-type
 * list view in the source through the Finder and casts each one into the target's field. unbind
 * sets the same two fields back to null.
 */
package com.norlano.GasApp.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class SetJobTypeActivity$$ViewBinder<T extends SetJobTypeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails for a missing view rather than returning null. The quoted text
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
        target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
        view = finder.findRequiredView(source, R.id.jobtyle_lv, "field 'listView'");
        target.listView = finder.castView(view, R.id.jobtyle_lv, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.selfTitleBar = null;
        target.listView = null;
    }
}
