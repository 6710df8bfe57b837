/*
 * Response type that adds a list of alarm entries to the fields inherited from ResponseJson; each
 * entry has an alarm time, an info text and a terminal name.
 */
package com.ralmenix.smartcommunity.datasource.model;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

import java.util.List;

/**
 *  获取智能设备告警事件日志列表
 */

public class NBAlarmLogsRsp extends ResponseJson {
    /**
     * Null until set, so callers of getList must handle null as well as an empty list.
     */
    private List<NBAlarmLogs> list = null;

    public List<NBAlarmLogs> getList() {
        return list;
    }

    public void setList(List<NBAlarmLogs> list) {
        this.list = list;
    }

    public static class NBAlarmLogs {
        /**
         * The three fields are package-private strings; alarmTime is kept as text and not parsed.
         */
        String alarmTime;
        String info;
        String terminalName;

        public String getAlarmTime() {
            return alarmTime;
        }

        public String getInfo() {
            return info;
        }

        public String getTerminalName() {
            return terminalName;
        }

        public void setAlarmTime(String alarmTime) {
            this.alarmTime = alarmTime;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setTerminalName(String terminalName) {
            this.terminalName = terminalName;
        }
    }

}
