// Stand-in for the Mintegral (MBridge) ad SDK: loads the requested number of blank native ads at once.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MBNativeHandler {
    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener adListener;
    private NativeListener.NativeTrackingListener trackingListener;

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("placement_id", placementId);
        properties.put("unit_id", unitId);
        return properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.adListener = listener;
    }

    public void setTrackingListener(NativeListener.NativeTrackingListener listener) {
        this.trackingListener = listener;
    }

    /** Clicks on the view go to the ad listener; the view counts as shown once registered. */
    public void registerView(View view, Campaign campaign) {
        view.setOnClickListener(v -> {
            if (adListener != null) adListener.a(campaign);
        });
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.a(0);
        });
    }

    /**
     * Always succeeds with blank campaigns, as many as "ad_num" or else one, and never reports
     * failure or calls the tracking listener; the real SDK fetches ads over the network.
     */
    public void load() {
        Object num = properties.get("ad_num");
        int count = num instanceof Integer ? (Integer) num : 1;
        List<Campaign> campaigns = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            campaigns.add(new Campaign());
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.a(campaigns, 0);
        });
    }
}
