/*
 * Logs the outcome of kwad SDK initialisation under the tag ksadsdk, with code and message on
 * failure; the constructor argument is not kept.
 */
package com.fn.sdk.library;

import com.kwad.sdk.api.KsInitCallback;

public class KsInitLogger implements KsInitCallback {
    public KsInitLogger(DrawAdChannel drawAdChannel) {
    }

    @Override
    public void onFail(int i, String s) {
        SdkLog.logDebugWithTag("ksadsdk", "init fail code:" + i + "--msg:" + s);
    }

    @Override
    public void onSuccess() {
        SdkLog.logDebugWithTag("ksadsdk", "init success");
    }
}
