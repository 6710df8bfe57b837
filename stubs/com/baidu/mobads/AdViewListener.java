// Stand-in for the Baidu Mobads ad SDK (old API): the banner callbacks.
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
    void onAdReady(AdView adView);

    void onAdShow(JSONObject info);

    void onAdClick(JSONObject info);

    void onAdSwitch();

    void onAdClose(JSONObject info);

    void onAdFailed(String reason);
}
