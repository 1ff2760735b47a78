/*
 * Turns an item click from the ConvenientBanner library into a call on one UpMarketFragment,
 * passing the clicked item's int index through unchanged so the fragment picks what to show.
 */
package com.norlano.GasApp.fragment;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.lang.invoke.LambdaForm$Hidden;

final class UpMarketFragment$$Lambda$15 implements OnItemClickListener {
    /**
     * Fixed at construction; each factory call builds a new listener bound to the fragment passed
     * in.
     */
    private final UpMarketFragment arg$1;

    private UpMarketFragment$$Lambda$15(UpMarketFragment upMarketFragment) {
        this.arg$1 = upMarketFragment;
    }

    private static OnItemClickListener get$Lambda(UpMarketFragment upMarketFragment) {
        return new UpMarketFragment$$Lambda$15(upMarketFragment);
    }

    public static OnItemClickListener lambdaFactory$(UpMarketFragment upMarketFragment) {
        return new UpMarketFragment$$Lambda$15(upMarketFragment);
    }

    @Override
    @LambdaForm$Hidden
    public void onItemClick(int i) {
        this.arg$1._lambda$initImageAd$554(i);
    }
}
