/*
 * Turns a pull-to-refresh callback from the swipe-to-load layout into a call on one
 * UpMarketFragment, so all of the refresh behaviour stays in that fragment and this listener adds
 * none.
 */
package com.norlano.GasApp.fragment;

import com.aspsine.swipetoloadlayout.OnRefreshListener;

import java.lang.invoke.LambdaForm$Hidden;

final class UpMarketFragment$$Lambda$1 implements OnRefreshListener {
    /**
     * The fragment is given once at construction and is final, so a listener always forwards to
     * the same fragment instance.
     */
    private final UpMarketFragment arg$1;

    private UpMarketFragment$$Lambda$1(UpMarketFragment upMarketFragment) {
        this.arg$1 = upMarketFragment;
    }

    private static OnRefreshListener get$Lambda(UpMarketFragment upMarketFragment) {
        return new UpMarketFragment$$Lambda$1(upMarketFragment);
    }

    public static OnRefreshListener lambdaFactory$(UpMarketFragment upMarketFragment) {
        return new UpMarketFragment$$Lambda$1(upMarketFragment);
    }

    @Override
    @LambdaForm$Hidden
    public void onRefresh() {
        this.arg$1._lambda$doInitView$540();
    }
}
