/*
 * Binds the four views of the activity layout (title bar, loading layout, swipe container and
 * grid) into the activity's fields and clears them again. `bind` looks up each id in `source` and
 * casts it to the field's type. `unbind` nulls the same four fields.
 */
package com.norlano.GasApp.activity.upmarket;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.GasApp.view.LoadingLayout;
import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class UpmarketFindAllActivity$$ViewBinder<T extends com.norlano.GasApp.activity.upmarket.UpmarketFindAllActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each pair of calls first finds the view by id and fails with an exception if the layout
     * lacks it. It then casts the view to the field's type, which also fails if the type differs.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
        target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
        view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
        target.loadLayout = (LoadingLayout) finder.castView(view, R.id.load_layout, "field 'loadLayout'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        // The grid sits under the id `swipe_target`, not a name matching its field `gridLv`.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'gridLv'");
        target.gridLv = (GridView) finder.castView(view, R.id.swipe_target, "field 'gridLv'");
    }

    @Override
    public void unbind(T target) {
        target.selfTitleBar = null;
        target.loadLayout = null;
        target.swipeToLoadLayout = null;
        target.gridLv = null;
    }
}
