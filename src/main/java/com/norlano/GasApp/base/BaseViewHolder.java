/*
 * Holds a list row's views, bound by ButterKnife into the annotated fields of the runtime
 * subclass, plus the row's view type and last bound position.
 */
package com.norlano.GasApp.base;

import android.view.View;

import butterknife.ButterKnife;

public class BaseViewHolder {
    public int type;
    public int position;

    public BaseViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public BaseViewHolder(View view, int type) {
        this.type = type;
        ButterKnife.bind(this, view);
    }
}
