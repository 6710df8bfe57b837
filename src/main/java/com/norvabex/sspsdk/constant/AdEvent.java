/*
 * Ad events that can be reported, each mapped to the name it is sent under.
 */
package com.norvabex.sspsdk.constant;

/**
 * 上报的广告事件，value 为上报时的事件名
 */
public enum AdEvent {
    AD_EVENT_IMPRESION("impression"),
    AD_EVENT_CLICK("click"),
    AD_EVENT_DEEPLINK("deeplink"),
    AD_EVENT_START("start"),
    AD_EVENT_STOP("stop"),
    AD_EVENT_COMPLETE("complete"),
    AD_EVENT_CLOSE("close"),
    AD_EVENT_TRUEVIEW("trueview"),
    AD_EVENT_PROGRESS("progress"),
    /**
     * Sent under the plain name "failure". TrueViewAd reports it for any player error.
     */
    AD_EVENT_FAILURE_HTTP_ERROR("failure");

    private final String value;

    AdEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
