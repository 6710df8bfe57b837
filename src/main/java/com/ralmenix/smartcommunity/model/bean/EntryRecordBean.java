/*
 * Extends ResponseJson with door entry records grouped by area. Each AreaBean names an area and
 * holds its OpenRecordsBean entries, and each entry has a name, a phone, an open time and a
 * terminal name. OpenRecordsBean also has an isShowAreaName flag that is not in the sample keys
 * and is set only through setShowAreaName. Both nested classes are inner, so creating them
 * directly needs an enclosing EntryRecordBean.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

import java.util.List;

/**
 * 告诉你通过的时间 说明是白名单了
 * 否则的话 黑名单吧 反正不能开门
 */
public class EntryRecordBean extends ResponseJson {

    /**
     * areaName : 单元门
     * openRecords : [{"openDate":"2016-04-27 04:30:47","terminalName":"楼栋区越南运"}]
     */

    private List<AreaBean> list;

    public List<AreaBean> getList() {
        return list;
    }

    public void setList(List<AreaBean> list) {
        this.list = list;
    }

    public class AreaBean {
        /**
         * The area name for this group; the group's entries are in openRecords, which stays null
         * until set.
         */
        private String areaName;
        /**
         * openDate : 2016-04-27 04:30:47
         * terminalName : 楼栋区越南运
         */

        private List<OpenRecordsBean> openRecords;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public List<OpenRecordsBean> getOpenRecords() {
            return openRecords;
        }

        public void setOpenRecords(List<OpenRecordsBean> openRecords) {
            this.openRecords = openRecords;
        }
    }

    public class OpenRecordsBean {
        private String name;
        /**
         * Kept as a string in the sample's date-time shape; nothing here parses it.
         */
        private String openDate;
        private String phone;
        private String terminalName;
        /**
         * Defaults to false; the accessor pair is isShowAreaName and setShowAreaName.
         */
        private boolean isShowAreaName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOpenDate() {
            return openDate;
        }

        public void setOpenDate(String openDate) {
            this.openDate = openDate;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getTerminalName() {
            return terminalName;
        }

        public void setTerminalName(String terminalName) {
            this.terminalName = terminalName;
        }

        public boolean isShowAreaName() {
            return isShowAreaName;
        }

        public void setShowAreaName(boolean showAreaName) {
            isShowAreaName = showAreaName;
        }
    }
}
