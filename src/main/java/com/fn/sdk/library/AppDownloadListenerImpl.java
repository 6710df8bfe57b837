/*
 * Receives the download events of an ad's app through TTAppDownloadListener and only writes one
 * debug log line for each. The log tag is the SDK name read from the owning ExpressAdLoader. No
 * download state is kept or passed on to other code.
 */
package com.fn.sdk.library;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * 下载状态
 */

public class AppDownloadListenerImpl implements TTAppDownloadListener {

    /**
     * Only read to get the log tag; none of the events change the loader.
     */
    public final ExpressAdLoader channel;

    public AppDownloadListenerImpl(ExpressAdLoader channel) {
        this.channel = channel;
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        SdkLog.logDebugWithTag(ExpressAdLoader.getSdkName(channel), "onDownloadActive");
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        SdkLog.logDebugWithTag(ExpressAdLoader.getSdkName(channel), "onDownloadFailed");

    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        SdkLog.logDebugWithTag(ExpressAdLoader.getSdkName(channel), "onDownloadFinished");

    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        SdkLog.logDebugWithTag(ExpressAdLoader.getSdkName(channel), "onDownloadPaused");

    }

    /**
     * Unlike the other callbacks, which log their own method name, this one logs a message text of
     * its own.
     */
    @Override
    public void onIdle() {
        SdkLog.logDebugWithTag(ExpressAdLoader.getSdkName(channel), "点击开始下载");

    }

    @Override
    public void onInstalled(String fileName, String appName) {
        SdkLog.logDebugWithTag(ExpressAdLoader.getSdkName(channel), "onInstalled");
    }
}
