/*
 * Countdown listener for a StrategyParallel. Each tick logs the time left under the strategy tag.
 * Finishing clears the strategy's active flag and stops its countdown if one exists.
 */
package com.fn.sdk.library;

public class WaitCallback implements CountdownListener {

    public final StrategyParallel owner;

    public WaitCallback(StrategyParallel owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        StrategyParallel.setActive(owner, false);
        if (owner.countdown != null) {
            owner.countdown.stop();
        }
    }

    @Override
    public void onTick(long timeLeft) {
        SdkLog.logErrorWithTagMessage(StrategyParallel.getTag(), String.format("wait time %d", timeLeft));
    }

    /**
     * Starting leaves the running flag unchanged.
     */
    @Override
    public void onStart() {

    }
}
