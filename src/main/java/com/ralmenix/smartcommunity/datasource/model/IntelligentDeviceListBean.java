/*
 * Holds a list of devices, each described by five strings: creation time, big type, name, serial
 * and sub type. Only accessors are present, and the list is null until set. Each device is
 * Serializable and can be passed alone as a Serializable extra; the outer list class is not
 * Serializable.
 */
package com.ralmenix.smartcommunity.datasource.model;

import java.io.Serializable;
import java.util.List;

public class IntelligentDeviceListBean {
    /**
     * Returned and stored as the same reference, so changes a caller makes to the list are seen
     * through getList.
     */
    private List<IntelligentDevice> list;

    public List<IntelligentDevice> getList() {
        return list;
    }

    public void setList(List<IntelligentDevice> list) {
        this.list = list;
    }

    /**
     * A static nested class, so each device stands on its own without an enclosing
     * IntelligentDeviceListBean instance.
     */
    public static class IntelligentDevice implements Serializable{


        /**
         * createTime : 20170627232643
         * terminalBigType : 10
         * terminalName : 星星
         * terminalSerial : 40956da68a914fdf98513e9430d59a94
         * terminalSubType : 1
         */

        private String createTime;
        /**
         * Both type fields are strings even when their values are numeric, so compare them with
         * equals; each is null until set.
         */
        private String terminalBigType;
        private String terminalName;
        /**
         * Nothing in this class stops two devices in the list from sharing a terminalSerial.
         */
        private String terminalSerial;
        private String terminalSubType;

        public String getCreateTime() {
            return createTime;
        }

        public String getTerminalBigType() {
            return terminalBigType;
        }

        public String getTerminalName() {
            return terminalName;
        }

        public String getTerminalSerial() {
            return terminalSerial;
        }

        public String getTerminalSubType() {
            return terminalSubType;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setTerminalBigType(String terminalBigType) {
            this.terminalBigType = terminalBigType;
        }

        public void setTerminalName(String terminalName) {
            this.terminalName = terminalName;
        }

        public void setTerminalSerial(String terminalSerial) {
            this.terminalSerial = terminalSerial;
        }

        public void setTerminalSubType(String terminalSubType) {
            this.terminalSubType = terminalSubType;
        }
    }
}
