/*
 * Exposed to the page's JavaScript through @JavascriptInterface methods: one returns login options
 * as JSON, the other opens a URL through AlibcPageOpener.
 */
package com.ralmenix.smartcommunity.ui.cash;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.alibc.AlibcPageOpener;

class QuekeApi {
    private Activity mActivity;

    public QuekeApi(Activity activity) {
        mActivity = activity;
    }

    @JavascriptInterface
    public String initQuekeLoginOptions(){
        // userId comes from the saved USER_ACCOUNT preference and is empty when none is stored.
        return "{\"channelCode\":\"YOUR_CHANNEL_CODE\" , \"userId\":\""+ PreferenceUtil.getString(mActivity.getBaseContext(), "USER_ACCOUNT",  "") +"\"}";
    }

    @JavascriptInterface
    public void quekeCallTaobao(String url){
        // Only the URL is passed; the other page options are empty strings.
        AlibcPageOpener.getInstance().openUrlPage(mActivity, "" , "" , "" , "" , url);
    }
}
