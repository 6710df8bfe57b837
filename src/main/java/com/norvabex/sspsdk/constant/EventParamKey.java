/*
 * Short parameter names attached to event reports, such as "ca" for click area and "pg" for
 * progress.
 */
package com.norvabex.sspsdk.constant;

/**
 * 事件上报的参数名
 */
public enum EventParamKey {
    KEY_VIEW_COORDINATE("vc"),
    KEY_TOKEN_VIEW_COORDINATE("tvc"),
    KEY_AD_VIEW_RECT("avr"),
    KEY_IMPRESSION_INTERVAL_TIME("iit"),
    KEY_CLICK_AREA("ca"),
    KEY_CLICK_POSITION("cp"),
    KEY_CLICK_VALUE("cvl"),
    KEY_CLICK_TIME("ct"),
    KEY_PROGRESS("pg");

    private final String value;

    EventParamKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
