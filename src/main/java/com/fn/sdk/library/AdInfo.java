/*
 * Carries the parameters of one ad request for a single channel: identifiers, keys, order and user
 * ids, the preload flag, a timeout and a parallel limit. It can pass between Android components as
 * a Parcelable, and toMap flattens it into string pairs. The setters for userId and extraInfo
 * ignore null, so those fields keep their "" default until given a real value.
 */
package com.fn.sdk.library;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于携带Sdk广告请求参数
 *
 */
public class AdInfo extends EmptyMarker implements Parcelable {
    public String requestId = "";
    public String channelNumber;
    public String channelName;     //渠道名字
    public String channelVersion;  //版本号
    public String appId = "";
    public String adsId = "";
    public String secretKey;       //密钥
    public String thirdAppId;
    public String thirdAdsId;
    public String orderId = "";    //订单id
    public String userId = "";
    public String extraInfo = "";
    /**
     * Defaults to true. WannuoRewardVideoListener then only marks the ad ready instead of showing it at
     * once.
     */
    public boolean canPreload = true;
    public String thirdUnitId = "";
    /**
     * Stays 0 unless the constructor sets it. InterstitialManager passes 5000.
     */
    public long timeOut = 0;
    public int parallelCount = 1;

    public AdInfo() {
    }

    /**
     * A Parcel has no field names, so reads must follow writeToParcel field for field in the same
     * order; adding a field means changing both methods together. requestId, timeOut and
     * parallelCount are not read here and keep their initial values "", 0 and 1.
     */
    public AdInfo(Parcel in) {
        channelNumber = in.readString();
        channelName = in.readString();
        channelVersion = in.readString();
        secretKey = in.readString();
        appId = in.readString();
        adsId = in.readString();
        secretKey = in.readString();
        thirdAdsId = in.readString();
        thirdAppId = in.readString();
        orderId = in.readString();
        userId = in.readString();
        extraInfo = in.readString();
        thirdUnitId = in.readString();
        canPreload = in.readByte() != 0;
    }

    /**
     * Leaves userId, extraInfo, canPreload and parallelCount at their defaults.
     * InterstitialManager passes the channel identifier as both channelNumber and channelName and
     * passes an empty channelVersion.
     */
    public AdInfo(String requestId, String channelNumber, String channelName, String channelVersion, String secretKey, String thirdAppId, String thirdAdsId, String orderId, long timeOut, String appId, String adsId, String thirdUnitId) {
        this.requestId = requestId;
        this.channelNumber = channelNumber;
        this.channelName = channelName;
        this.channelVersion = channelVersion;
        this.secretKey = secretKey;
        this.thirdAdsId = thirdAdsId;
        this.thirdAppId = thirdAppId;
        this.orderId = orderId;
        this.timeOut = timeOut;
        this.appId = appId;
        this.adsId = adsId;
        this.thirdUnitId = thirdUnitId;
    }

    /**
     * Android's Parcelable contract requires this static CREATOR field to rebuild instances from a
     * Parcel.
     */
    public static final Creator<AdInfo> CREATOR = new AdInfoParcelCreator();

    @Override
    public int describeContents() {
        // 0 means none of the written values are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelNumber);
        dest.writeString(channelName);
        dest.writeString(channelVersion);
        dest.writeString(secretKey);
        dest.writeString(appId);
        dest.writeString(adsId);
        dest.writeString(secretKey);
        dest.writeString(thirdAdsId);
        dest.writeString(thirdAppId);
        dest.writeString(orderId);
        dest.writeString(userId);
        dest.writeString(extraInfo);
        dest.writeString(thirdUnitId);
        // The boolean goes out as one byte, 1 or 0; the Parcel constructor turns any non-zero byte
        // back into true.
        dest.writeByte((byte) (canPreload ? 1 : 0));
    }

    /**
     * 是否预加载
     */
    public boolean isCanPreload() {
        return canPreload;
    }

    /**
     * 设置是否预加载
     */
    public void setCanPreload(boolean canPreload) {
        this.canPreload = canPreload;
    }

    /**
     * 获取扩展信息
     */
    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * 设置扩展信息
     */
    public void setExtraInfo(String tempExtraInfo) {
        // A null argument is ignored, so extraInfo keeps its last value, which is "" by default.
        if (tempExtraInfo != null) {
            extraInfo = tempExtraInfo;
        }
    }

    /**
     * 获取用户信息
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 设置用户信息
     */
    public void setUserId(String tempUserId) {
        // Follows the same null rule as setExtraInfo.
        if (tempUserId != null) {
            userId = tempUserId;
        }
    }

    public String getRequestId() {
        return requestId;
    }

    public String getChannelNumber() {
        return channelNumber;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelVersion() {
        return channelVersion;
    }

    public void setChannelVersion(String channelVersion) {
        this.channelVersion = channelVersion;
    }

    public String getAppId() {
        return appId;
    }

    public String getAdsId() {
        return adsId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getThirdAppId() {
        return thirdAppId;
    }

    public String getThirdAdsId() {
        return thirdAdsId;
    }

    public String getOrderId() {
        return orderId;
    }

    @Override
    public String toString() {
        // The label reads AdBean. timeOut and canPreload are printed, but parallelCount is not.
        return "AdBean{" +
                "requestId='" + requestId + '\'' +
                ", channelNumber='" + channelNumber + '\'' +
                ", channelName='" + channelName + '\'' +
                ", channelVersion='" + channelVersion + '\'' +
                ", appId='" + appId + '\'' +
                ", adsId='" + adsId + '\'' +
                ", secretKey='" + secretKey + '\'' +
                ", thirdAppId='" + thirdAppId + '\'' +
                ", thirdAdsId='" + thirdAdsId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", userId='" + userId + '\'' +
                ", extraInfo='" + extraInfo + '\'' +
                ", isCanPreload=" + canPreload +
                ", thirdUnitId='" + thirdUnitId + '\'' +
                ", timeOut=" + timeOut +
                '}';
    }

    public String getThirdUnitId() {
        return thirdUnitId;
    }

    /**
     * The keys mix styles, with app_id and ads_id next to camelCase keys, and userId goes out
     * under userIdentifier, so readers of the map must use these exact strings. requestId,
     * channelName, canPreload, timeOut and parallelCount are left out. A HashMap keeps null
     * values, so an unset field such as thirdAppId still appears, mapped to null.
     */
    public Map<String, String> toMap() {
        Map<String, String> data = new HashMap<>();
        data.put("channelNumber", getChannelNumber());
        data.put("channelVersion", getChannelVersion());
        data.put("app_id", getAppId());
        data.put("ads_id", getAdsId());
        data.put("secretKey", getSecretKey());
        data.put("thirdAppId", getThirdAppId());
        data.put("thirdAdsId", getThirdAdsId());
        data.put("orderId", getOrderId());
        data.put("extraInfo", getExtraInfo());
        data.put("thirdUnitId", getThirdUnitId());
        data.put("userIdentifier", getUserId());
        return data;
    }

    /**
     * 设置聚合的并行请求的上限数 默认1
     */
    public void setParallelCount(int parallelCount) {
        // There is no range check; any int, including 0 or a negative value, is stored as given.
        this.parallelCount = parallelCount;
    }

    /**
     * 获取聚合的并行请求的上限数
     */
    public int getParallelCount() {
        return this.parallelCount;
    }

}
