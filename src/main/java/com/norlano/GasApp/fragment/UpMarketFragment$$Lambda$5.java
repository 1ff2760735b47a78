package com.norlano.GasApp.fragment;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * A Runnable that calls one UpMarketFragment method when run, so that fragment work can be handed
 * to whatever schedules Runnables.
 */
final class UpMarketFragment$$Lambda$5 implements Runnable {
    /**
     * Fixed at construction; the run always targets the same fragment instance.
     */
    private final UpMarketFragment arg$1;

    private UpMarketFragment$$Lambda$5(UpMarketFragment upMarketFragment) {
        this.arg$1 = upMarketFragment;
    }

    private static Runnable get$Lambda(UpMarketFragment upMarketFragment) {
        return new UpMarketFragment$$Lambda$5(upMarketFragment);
    }

    public static Runnable lambdaFactory$(UpMarketFragment upMarketFragment) {
        return new UpMarketFragment$$Lambda$5(upMarketFragment);
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        this.arg$1._lambda$doInitView$544();
    }
}
