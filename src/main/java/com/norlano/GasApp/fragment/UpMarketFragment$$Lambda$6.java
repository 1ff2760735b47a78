package com.norlano.GasApp.fragment;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * A click listener that forwards every click, with the clicked View, to one UpMarketFragment
 * method, so the grid handler in the fragment decides what the click does.
 */
final class UpMarketFragment$$Lambda$6 implements View.OnClickListener {
    /**
     * Fixed at construction; each factory call builds a new listener bound to the fragment passed
     * in.
     */
    private final UpMarketFragment arg$1;

    private UpMarketFragment$$Lambda$6(UpMarketFragment upMarketFragment) {
        this.arg$1 = upMarketFragment;
    }

    private static View.OnClickListener get$Lambda(UpMarketFragment upMarketFragment) {
        return new UpMarketFragment$$Lambda$6(upMarketFragment);
    }

    public static View.OnClickListener lambdaFactory$(UpMarketFragment upMarketFragment) {
        return new UpMarketFragment$$Lambda$6(upMarketFragment);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        this.arg$1._lambda$initGrid$545(view);
    }
}
