/*
 * A click listener made per binding of an UpMarketAdapter row: it stores the adapter and an int
 * given at creation, and forwards both with the clicked View to one adapter method.
 */
package com.norlano.GasApp.fragment;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final class UpMarketFragment$UpMarketAdapter$$Lambda$1 implements View.OnClickListener {
    private final UpMarketFragment.UpMarketAdapter arg$1;
    /**
     * Copied once at creation and passed unchanged on every click, so a later change to the value
     * the caller used is not seen unless a new listener is made.
     */
    private final int arg$2;

    private UpMarketFragment$UpMarketAdapter$$Lambda$1(UpMarketFragment.UpMarketAdapter upMarketAdapter, int i) {
        this.arg$1 = upMarketAdapter;
        this.arg$2 = i;
    }

    private static View.OnClickListener get$Lambda(UpMarketFragment.UpMarketAdapter upMarketAdapter, int i) {
        return new UpMarketFragment$UpMarketAdapter$$Lambda$1(upMarketAdapter, i);
    }

    public static View.OnClickListener lambdaFactory$(UpMarketFragment.UpMarketAdapter upMarketAdapter, int i) {
        return new UpMarketFragment$UpMarketAdapter$$Lambda$1(upMarketAdapter, i);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        this.arg$1._lambda$onBindViewHolder$555(this.arg$2, view);
    }
}
