/*
 * Relays download events from a reward-video ad to the RewardVideoManager reached through the
 * loader. Only onIdle and onDownloadActive change state, by toggling the manager's downloadActive
 * flag; the other callbacks only log progress under the DML tag.
 */
package com.ralmenix.smartcommunity.ui.cash;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

class AppDownloadListener implements TTAppDownloadListener
{
    private final RewardVideoLoadListener loader;

    AppDownloadListener(RewardVideoLoadListener loader) {
        this.loader = loader;
    }

    @Override
    public void onIdle() {
        // Going idle clears the flag that onDownloadActive sets, so the manager no longer sees a
        // download in progress.
        loader.manager.downloadActive = false;
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        Log.d("DML","onDownloadActive==totalBytes="+totalBytes+",currBytes="+currBytes+",fileName="+fileName+",appName="+appName);
        // Progress events repeat during a download, and the flag is written only on the first of
        // them.
        if(!loader.manager.downloadActive){
            loader.manager.downloadActive = true;
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        Log.d("DML","onDownloadPaused===totalBytes="+totalBytes+",currBytes="+currBytes+",fileName="+fileName+",appName="+appName);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        Log.d("DML","onDownloadFailed==totalBytes="+totalBytes+",currBytes="+currBytes+",fileName="+fileName+",appName="+appName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        Log.d("DML","onDownloadFinished==totalBytes="+totalBytes+",fileName="+fileName+",appName="+appName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        Log.d("DML","onInstalled==,fileName="+fileName+",appName="+appName);
    }
}
