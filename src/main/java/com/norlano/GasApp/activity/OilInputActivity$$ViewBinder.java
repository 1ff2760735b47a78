/*
 * Connects the oil-input screen's views and click handlers to the fields and the doOnclick method
 * of OilInputActivity. bind looks up each view by id through the Finder, casts it into the
 * matching target field and, for the date view and the three tag rows, attaches a listener that
 * forwards the click to doOnclick. unbind only clears the stored view fields. findRequiredView
 * fails with an error that includes the description string when a view is absent from the layout,
 * so the layout must contain every id used here.
 */
package com.norlano.GasApp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.TitleBarView;
import com.example.boshenggasstationapp.R;

public class OilInputActivity$$ViewBinder<T extends OilInputActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
        target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
        // The date view is both stored and made clickable, which is why its description string
        // names the field and the method.
        view = finder.findRequiredView(source, R.id.oil_input_date, "field 'input_date' and method 'doOnclick'");
        target.input_date = finder.castView(view, R.id.oil_input_date, "field 'input_date'");
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled, so a quick double tap does not run doOnclick twice, for example opening
        // two date dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.doOnclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.oil_input_mil, "field 'input_mil'");
        target.input_mil = finder.castView(view, R.id.oil_input_mil, "field 'input_mil'");
        view = finder.findRequiredView(source, R.id.oil_input_amount, "field 'input_amount'");
        target.input_amount = finder.castView(view, R.id.oil_input_amount, "field 'input_amount'");
        view = finder.findRequiredView(source, R.id.oil_input_price, "field 'input_price'");
        target.input_price = finder.castView(view, R.id.oil_input_price, "field 'input_price'");
        view = finder.findRequiredView(source, R.id.oil_input_litre, "field 'input_litre'");
        target.input_litre = finder.castView(view, R.id.oil_input_litre, "field 'input_litre'");
        view = finder.findRequiredView(source, R.id.oil_input_img1, "field 'img1'");
        target.img1 = finder.castView(view, R.id.oil_input_img1, "field 'img1'");
        view = finder.findRequiredView(source, R.id.oil_input_img2, "field 'img2'");
        target.img2 = finder.castView(view, R.id.oil_input_img2, "field 'img2'");
        view = finder.findRequiredView(source, R.id.oil_input_img3, "field 'img3'");
        target.img3 = finder.castView(view, R.id.oil_input_img3, "field 'img3'");
        view = finder.findRequiredView(source, R.id.oil_input_rules, "field 'oil_input_rules'");
        target.oil_input_rules = finder.castView(view, R.id.oil_input_rules, "field 'oil_input_rules'");
        // The three tag rows are never stored in fields; only their listeners are set, so unbind
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.oil_input_tag1, "method 'doOnclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.doOnclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.oil_input_tag2, "method 'doOnclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.doOnclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.oil_input_tag3, "method 'doOnclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.doOnclick(p0);
            }
        });
    }

    /**
     * Only the field references are nulled; listeners stay attached to the views, which go away
     * with the view hierarchy.
     */
    @Override public void unbind(T target) {
        target.selfTitleBar = null;
        target.input_date = null;
        target.input_mil = null;
        target.input_amount = null;
        target.input_price = null;
        target.input_litre = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.oil_input_rules = null;
    }
}
