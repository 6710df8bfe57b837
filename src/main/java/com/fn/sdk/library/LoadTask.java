package com.fn.sdk.library;

/**
 * Builds the AdStarter when run, so it reads the owner's position, activity, container and
 * listener as they are at that moment, not when the task was queued.
 */
public class LoadTask implements Runnable {

    public final StrategyParallel owner;
    public final AdBean request;
    public final StrategyParallel callback;

    public LoadTask(StrategyParallel owner, StrategyParallel callback, AdBean request) {
        this.owner = owner;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void run() {
        new AdStarter(callback, StrategyParallel.getPosId(owner), StrategyParallel.getActivity(owner),
                StrategyParallel.getContainer(owner), request, StrategyParallel.getOwner(owner),
                StrategyParallel.getListener(owner)).run();
    }
}
