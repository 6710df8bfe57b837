/*
 * Receives the result of TTAdSdk initialization and logs success or failure at error level under
 * the AdSdkManager class name, without the failure code or message.
 */
package com.ralmenix.smartcommunity.util.ads;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ralmenix.smartcommunity.util.DebugLog;

final class AdInitCallback implements TTAdSdk.InitCallback {

    @Override
    public void success() {
        DebugLog.error(AdSdkManager.class.getName(), "succeed");
    }

    @Override
    public void fail(int code, String msg) {
        DebugLog.error(AdSdkManager.class.getName(), "fail");
    }
}
