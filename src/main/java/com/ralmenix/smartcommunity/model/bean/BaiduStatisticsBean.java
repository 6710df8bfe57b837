/*
 * Holds an event id and event name reported from a web page for Baidu statistics, as two plain
 * string properties.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 网页上报的百度统计事件
 */
public class BaiduStatisticsBean {
    private String eventId;
    private String eventName;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
