/*
 * Quiet-hours window as read-only start and end time strings; this class does not parse or
 * validate them.
 */
package com.ralmenix.smartcommunity.uums.response;

/**
 * 固话免打扰时段, 都为空表示未设置
 */
public class SetNoDisturbResponse extends ResponseJson {
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
