package com.ralmenix.smartcommunity.ui.login;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.ralmenix.smartcommunity.util.DebugLog;

/**
 * Download events of a splash ad that installs an app. They are only logged: the splash screen
 * leaves on its own schedule whatever the download does.
 */
class SplashAdDownloadListener implements TTAppDownloadListener {
    final SplashAdLoadListener owner;
    private boolean started;

    SplashAdDownloadListener(SplashAdLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onIdle() {
        started = false;
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Logged once per download, not on every progress callback.
        if (!started) {
            started = true;
            DebugLog.info(SplashAdActivity.TAG, "下载中: " + appName);
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        DebugLog.info(SplashAdActivity.TAG, "下载暂停: " + appName);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        DebugLog.info(SplashAdActivity.TAG, "下载失败: " + appName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        DebugLog.info(SplashAdActivity.TAG, "下载完成: " + appName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        DebugLog.info(SplashAdActivity.TAG, "安装完成: " + appName);
    }
}
