// Stand-in for the Sigmob (WindAd) ad SDK: a splash request.
package com.sigmob.windad.Splash;

import java.util.Map;

public class WindSplashAdRequest {
    public final String placementId;
    public final String userId;
    public final Map<String, Object> options;
    private boolean disableAutoHideAd;
    private int fetchDelay;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }

    public void setDisableAutoHideAd(boolean disable) {
        disableAutoHideAd = disable;
    }

    /**
     * Only stored, so no load time limit follows from it, unlike the SDK.
     */
    public void setFetchDelay(int seconds) {
        fetchDelay = seconds;
    }
}
