/*
 * Forwards download progress events from a Pangle full-screen video ad to the debug log, tagged
 * with the app id of the loader behind the owning listener. The active, paused, failed, finished
 * and installed events each log their byte counts, file name and app name. Idle events are
 * ignored.
 */
package com.fn.sdk.library;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class AppDownloadListener implements TTAppDownloadListener {

    /**
     * The load listener that attached this object; its loader supplies the log tag.
     */
    public final PangleFullScreenVideoLoadListener owner;

    public AppDownloadListener(PangleFullScreenVideoLoadListener com) {
        owner = com;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // For example, totalBytes 100 and currBytes 40 log
        // "onDownloadActive==totalBytes=100,currBytes=40" followed by the file and app names.
        SdkLog.logDebugWithTag(PangleAdLoader.getAppId(owner.loader),"onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        SdkLog.logDebugWithTag(PangleAdLoader.getAppId(owner.loader),"onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        SdkLog.logDebugWithTag(PangleAdLoader.getAppId(owner.loader),"onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        SdkLog.logDebugWithTag(PangleAdLoader.getAppId(owner.loader),"onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        SdkLog.logDebugWithTag(PangleAdLoader.getAppId(owner.loader),"onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
    }
}
