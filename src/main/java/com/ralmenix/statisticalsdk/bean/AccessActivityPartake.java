/*
 * Holds a batch of official-activity participation records: an outer wrapper carrying one list,
 * and a nested record type with six string fields for each entry. Callers build records through
 * the setters, add them to a list and attach it with setList. Nothing here validates, copies or
 * defaults any value, so every field and the list itself stay null until set.
 */
package com.ralmenix.statisticalsdk.bean;

import java.util.List;

/**
 * 官方活动参与情况
 */

public class AccessActivityPartake {

    /**
     * The list is stored and returned by reference, so later changes the caller makes to it show
     * through getList.
     */
    private List<AccessActivityPartakeBean> list;

    public List<AccessActivityPartakeBean> getList() {
        return list;
    }

    public void setList(List<AccessActivityPartakeBean> list) {
        this.list = list;
    }

    /**
     * Static, so records can be created without an outer wrapper instance.
     */
    public static class AccessActivityPartakeBean {

        private String activityId;
        private String activityName;
        private String appShareType;
        private String createTime;
        private String organizationSeq;
        private String userAccount;

        public String getActivityId() {
            return activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getAppShareType() {
            return appShareType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOrganizationSeq() {
            return organizationSeq;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setAppShareType(String appShareType) {
            this.appShareType = appShareType;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setOrganizationSeq(String organizationSeq) {
            this.organizationSeq = organizationSeq;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }
    }
}
