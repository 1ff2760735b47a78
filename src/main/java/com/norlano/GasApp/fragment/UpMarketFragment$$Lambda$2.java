/*
 * Turns a load-more callback from the swipe-to-load layout into a call on one UpMarketFragment, so
 * the paging behaviour stays in that fragment and this listener adds none.
 */
package com.norlano.GasApp.fragment;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;

import java.lang.invoke.LambdaForm$Hidden;

final class UpMarketFragment$$Lambda$2 implements OnLoadMoreListener {
    /**
     * The fragment is given once at construction and is final, so a listener always forwards to
     * the same fragment instance.
     */
    private final UpMarketFragment arg$1;

    private UpMarketFragment$$Lambda$2(UpMarketFragment upMarketFragment) {
        this.arg$1 = upMarketFragment;
    }

    private static OnLoadMoreListener get$Lambda(UpMarketFragment upMarketFragment) {
        return new UpMarketFragment$$Lambda$2(upMarketFragment);
    }

    public static OnLoadMoreListener lambdaFactory$(UpMarketFragment upMarketFragment) {
        return new UpMarketFragment$$Lambda$2(upMarketFragment);
    }

    @Override
    @LambdaForm$Hidden
    public void onLoadMore() {
        this.arg$1._lambda$doInitView$541();
    }
}
