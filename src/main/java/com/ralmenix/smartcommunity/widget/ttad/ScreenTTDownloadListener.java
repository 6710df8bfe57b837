/*
 * Follows app-download progress for screen ads of download type, as attached by
 * ScreenTTAdView.setAdListeners. The idle state is only logged. Each active-download callback
 * marks the owner as downloading and shows a short toast through the MerchantApp context. Pause,
 * failure, finish and install events do nothing.
 */
package com.ralmenix.smartcommunity.widget.ttad;

import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.ralmenix.smartcommunity.MerchantApp;

class ScreenTTDownloadListener implements TTAppDownloadListener {
    final ScreenTTAdView owner;

    ScreenTTDownloadListener(ScreenTTAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onIdle() {
        Log.e("screen_ttad", "点击开始下载");
    }


    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (!owner.downloading) {
            owner.downloading = true;
        }
        // Sits outside the downloading check, so the toast shows on every active callback, not
        // just the first.
        Toast.makeText(MerchantApp.getInstance(), "开始下载" + appName, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

    }


    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

    }


    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

    }


    @Override
    public void onInstalled(String fileName, String appName) {

    }
}
