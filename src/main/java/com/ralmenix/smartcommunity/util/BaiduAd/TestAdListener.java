/*
 * Logs each banner event of BaiduAdTestActivity under the activity's log tag, at error level so
 * the lines stand out. On show it includes the JSON payload, on ready the AdView and on failure
 * the reason; clicks are ignored.
 */
package com.ralmenix.smartcommunity.util.BaiduAd;

import android.util.Log;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

class TestAdListener implements AdViewListener {
    final BaiduAdTestActivity activity;

    TestAdListener(BaiduAdTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClick(JSONObject jsonObject) {

    }

    @Override
    public void onAdShow(JSONObject jsonObject) {
        Log.e(activity.logTag, "onAdShow " + jsonObject.toString());
    }

    @Override
    public void onAdReady(AdView adView) {
        Log.e(activity.logTag, "onAdReady " + adView);
    }

    @Override
    public void onAdFailed(String s) {
        Log.e(activity.logTag, "onAdFailed " + s);
    }

    @Override
    public void onAdSwitch() {
        Log.e(activity.logTag, "onAdSwitch");
    }

    @Override
    public void onAdClose(JSONObject jsonObject) {
        Log.e(activity.logTag, "onAdClose");
    }
}
