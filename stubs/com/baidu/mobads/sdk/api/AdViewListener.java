// Stand-in for the Baidu Mobads ad SDK: the banner callbacks.
package com.baidu.mobads.sdk.api;

import org.json.JSONObject;

public interface AdViewListener {
    void onAdReady(AdView adView);

    void onAdShow(JSONObject info);

    void onAdClick(JSONObject info);

    void onAdSwitch();

    void onAdClose(JSONObject info);

    void onAdFailed(String reason);
}
