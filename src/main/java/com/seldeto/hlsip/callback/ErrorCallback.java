package com.seldeto.hlsip.callback;

/**
 * Used to report message handling errors to interested parties.
 *
 */
public interface ErrorCallback {
    /**
     * Receives the exception raised while a message was being handled.
     */
    void onError(final Exception exception);
}
