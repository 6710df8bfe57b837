/*
 * Displays a loaded ad; FnRewardAd and YdVideoAd bind T to themselves for chaining.
 */
package com.fn.sdk.library;

public interface Showable<T> {

    T show();
}
