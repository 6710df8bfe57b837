/*
 * Parses an ad-request response into a list of ads plus duration and mute settings, all read once
 * in the constructor. Missing fields fall back to defaults rather than failing.
 */
package com.norvabex.sspsdk.ssp.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次广告请求的结果：广告列表和贴片的时长设置（毫秒）
 */
public final class AdRequestParams {
    private final List<AdData> adList = new ArrayList<>();
    private final int totalDuration;
    private final int maxPlayDuration;
    private final boolean mute;

    public AdRequestParams(JSONObject json) {
        JSONArray ads = json.optJSONArray("ads");
        if (ads != null) {
            for (int i = 0; i < ads.length(); i++) {
                JSONObject ad = ads.optJSONObject(i);
                // Entries that are not JSON objects are skipped, so getAdCount can be smaller than
                // the array length.
                if (ad != null) {
                    adList.add(new AdData(ad));
                }
            }
        }
        totalDuration = json.optInt("totalDuration");
        // Defaults to totalDuration. For example, totalDuration 15000 with no maxPlayDuration
        // gives 15000, and both missing give 0.
        maxPlayDuration = json.optInt("maxPlayDuration", totalDuration);
        // Defaults to false when absent.
        mute = json.optBoolean("mute");
    }

    public List<AdData> getAdList() {
        return adList;
    }

    public int getAdCount() {
        return adList.size();
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public int getMaxPlayDuration() {
        return maxPlayDuration;
    }

    public boolean shouldMute() {
        return mute;
    }
}
