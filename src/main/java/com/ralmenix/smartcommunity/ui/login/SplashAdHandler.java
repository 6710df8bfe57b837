/*
 * Message handler for SplashAdActivity that calls afterAdsLoad for two message codes, and only
 * while the activity is not finishing.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.os.Handler;
import android.os.Message;

import com.ralmenix.smartcommunity.util.DebugLog;

class SplashAdHandler extends Handler {

    final SplashAdActivity activity;

    SplashAdHandler(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                // 1001 proceeds only when mIsLoadAdStatus is 0, while 1004 needs just a live
                // activity; any other code is ignored.
                if (activity.mIsLoadAdStatus == 0 && !activity.isFinishing()) {
                    DebugLog.info(activity.TAG," postDelayed afterAdsLoad++++");
                    activity.afterAdsLoad();
                }
                break;
            case 1004:
                if (!activity.isFinishing()) {
                    activity.afterAdsLoad();
                }
                break;
            default:
                break;
        }
    }
}
