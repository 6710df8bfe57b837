/*
 * Receives a countdown's start, each tick's remaining milliseconds, and its finish.
 */
package com.fn.sdk.library;

/**
 * IntervalTimer 的倒计时回调
 */
public interface CountdownListener {
    void onStart();

    void onTick(long millisUntilFinished);

    void onFinish();
}
