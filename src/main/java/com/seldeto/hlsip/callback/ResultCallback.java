/*
 * Callback interface that reports a success flag with an argument, optionally with extra detail,
 * or a status.
 */
package com.seldeto.hlsip.callback;

public interface ResultCallback {

    void onResult(final boolean success, final String argument);

    void onResultDetail(final boolean success, final String argument, final String detail);

    void onStatus(final boolean status, final String argument);
}
