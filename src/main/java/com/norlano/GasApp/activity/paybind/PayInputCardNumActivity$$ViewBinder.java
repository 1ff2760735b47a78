/*
 * Fills the card-number screen's four view fields from the layout and routes taps on the submit
 * button to the activity's doOnClick. bind must run before the activity touches any of these
 * fields, and unbind clears the same four fields afterwards.
 */
package com.norlano.GasApp.activity.paybind;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.GasApp.view.TitleBarView;
import com.norlano.GasApp.view.XEditText;
import com.example.boshenggasstationapp.R;

public class  PayInputCardNumActivity$$ViewBinder<T extends  PayInputCardNumActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
        target. selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
        view = finder.findRequiredView(source, R.id.card_input_no, "field 'card_no'");
        target.card_no = finder.castView(view, R.id.card_input_no, "field 'card_no'");
        // The submit button is looked up once and used twice: it is stored in card_btn and also
        // gets the click listener.
        view = finder.findRequiredView(source, R.id.card_input_btn, "field 'card_btn' and method 'doOnClick'");
        target.card_btn = finder.castView(view, R.id.card_input_btn, "field 'card_btn'");
        // The debouncing wrapper sits between the button and doOnClick so that a rapid double tap
        // starts only one card check request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.doOnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.card_input_bankname, "field 'bankName'");
        target.bankName = finder.castView(view, R.id.card_input_bankname, "field 'bankName'");
    }

    /**
     * Clears only the four fields set in bind, so the activity holds no view references once it is
     * unbound.
     */
    @Override public void unbind(T target) {
        target. selfTitleBar = null;
        target.card_no = null;
        target.card_btn = null;
        target.bankName = null;
    }
}
