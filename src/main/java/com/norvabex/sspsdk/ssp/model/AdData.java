/*
 * Wraps one ad's JSON and reads each field on demand rather than copying it. Top-level fields come
 * from the ad object and material fields from its "creative" child. Because optString and optInt
 * are used, missing fields yield an empty string or the stated default instead of throwing. Played
 * time is the only value not taken from the JSON.
 */
package com.norvabex.sspsdk.ssp.model;

import com.norvabex.sspsdk.constant.DownloadType;

import org.json.JSONObject;

/**
 * 一条广告，字段取自广告接口返回的 JSON；素材信息在 "creative" 对象中
 */
public final class AdData {
    private final JSONObject adJson;
    private final JSONObject creative;
    private int playedTime;

    public AdData(JSONObject adJson) {
        this.adJson = adJson;
        JSONObject object = adJson.optJSONObject("creative");
        // A missing or non-object "creative" is replaced by an empty object, so every creative
        // getter returns its default instead of failing on null.
        this.creative = object != null ? object : new JSONObject();
    }

    public JSONObject getAdJson() {
        return adJson;
    }

    public JSONObject getCreativeObject() {
        return creative;
    }

    public String getAdId() {
        return adJson.optString("adId");
    }

    public String getCreativeUrl() {
        return creative.optString("url");
    }

    /**
     * @return "image"、"video" 或空串
     */
    public String getMaterialType() {
        return creative.optString("type");
    }

    public boolean isVideo() {
        // The match is exact; any other type value, including an empty string, is treated as an
        // image.
        return "video".equals(getMaterialType());
    }

    public String getCoverUrl() {
        return creative.optString("coverUrl");
    }

    /** 图片素材为素材地址，视频素材为封面 */
    public String getImageUrl() {
        // For a video the cover URL is returned, which may be empty if the creative has none.
        return isVideo() ? getCoverUrl() : getCreativeUrl();
    }

    /** 视频素材的播放地址，图片素材为空串 */
    public String getPlayUrl() {
        return isVideo() ? getCreativeUrl() : "";
    }

    /** 展示时长，毫秒 */
    public int getDuration() {
        // Falls back to 5000 ms when "duration" is absent.
        return creative.optInt("duration", 5000);
    }

    public String getTemplateType() {
        return adJson.optString("templateType");
    }

    public String getButtonText() {
        return adJson.optString("buttonText");
    }

    public String getAdvertiserName() {
        return adJson.optString("advertiserName");
    }

    public String getIconUrl() {
        return adJson.optString("iconUrl");
    }

    public DownloadType getClickMode() {
        return DownloadType.of(adJson.optString("clickMode"));
    }

    public String getClickUrl() {
        return adJson.optString("clickUrl");
    }

    public String getDeeplink() {
        return adJson.optString("deeplink");
    }

    public String getDownloadUrl() {
        return adJson.optString("downloadUrl");
    }

    public int getCsalio() {
        // Returns 0 when the field is absent.
        return adJson.optInt("csalio");
    }

    /**
     * Starts at 0 and changes only through setPlayedTime.
     */
    public int getPlayedTime() {
        return playedTime;
    }

    public void setPlayedTime(int playedTime) {
        this.playedTime = playedTime;
    }
}
