/*
 * Receives download and install callbacks for an app promoted by a feed express ad, and only
 * writes one debug line per event under the provider's tag. The byte counts and the file and app
 * names are ignored, and no state changes.
 */
package com.fn.sdk.library;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Logs the download progress of an app promoted by a feed express ad.
 */
public class ExpressDownloadListener implements TTAppDownloadListener {
    /**
     * Used only for its tag. It must be non-null whenever any callback fires.
     */
    public final NativeExpressAdProvider provider;

    public ExpressDownloadListener(NativeExpressAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        SdkLog.logDebugWithTag(provider.tag, "onDownloadActive");
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        SdkLog.logDebugWithTag(provider.tag, "onDownloadFailed");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        SdkLog.logDebugWithTag(provider.tag, "onDownloadFinished");
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        SdkLog.logDebugWithTag(provider.tag, "onDownloadPaused");
    }

    @Override
    public void onIdle() {
        SdkLog.logDebugWithTag(provider.tag, "onIdle");
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        SdkLog.logDebugWithTag(provider.tag, "onInstalled");
    }
}
