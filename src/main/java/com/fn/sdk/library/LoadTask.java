/*
 * Runnable that starts one channel load. run builds an AdStarter for the given AdInfo, using
 * callback as its first argument and owner's tag, activity, container, stats and ad holder, then
 * starts it.
 */
package com.fn.sdk.library;

public class LoadTask implements Runnable {

    public final StrategyParallel owner;
    public final AdInfo request;
    public final StrategyParallel callback;

    public LoadTask(StrategyParallel owner, StrategyParallel callback, AdInfo request) {
        this.owner = owner;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void run() {
        new AdStarter(callback, owner.logTag, StrategyParallel.getActivity(owner),
                StrategyParallel.getContainer(owner), request, owner.stats,
                owner.adHolder).start();
    }
}
