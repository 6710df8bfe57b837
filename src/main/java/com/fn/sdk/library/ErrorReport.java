/*
 * Carries the data FlowReporter.dispatchReport needs for one report. The AdInfo constructor fills
 * only adInfo, leaving code 0 and the strings null. The other constructor fills order id, code,
 * error text and ads id, leaving adInfo null, so the constructor must match the report type.
 */
package com.fn.sdk.library;

/**
 * 上报错误信息时使用
 */
public class ErrorReport {

    /**
     * 广告对象
     */
    public AdInfo adInfo;

    /**
     * code
     */
    public int code;

    /**
     * 错误信息
     */
    public String errInfo;

    /**
     * orderId
     */
    public String orderId;

    public String getAdsId() {
        return adsId;
    }

    public String adsId;

    public String getOrderId() {
        return orderId;
    }

    public int getCode() {
        return code;
    }

    public String getErrInfo() {
        return errInfo;
    }

    /**
     * Used for success, click and request reports, which read only the AdInfo.
     */
    public ErrorReport(AdInfo adInfo){
        this.adInfo = adInfo;
    }

    /**
     * Used for type 2 error reports. getAdInfo returns null on an object built this way.
     */
    public ErrorReport(String oid, int code, String errInfo, String adsId){
        this.orderId = oid;
        this.code = code;
        this.errInfo = errInfo;
        this.adsId = adsId;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }
}
