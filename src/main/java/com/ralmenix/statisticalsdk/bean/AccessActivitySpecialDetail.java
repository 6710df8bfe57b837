/*
 * Carries a batch of banner-image and special-topic access records: a wrapper with one list plus a
 * nested record type of eleven string fields. The setters only store what they are given, with no
 * checks or defaults. A record is filled field by field, placed in the list, and the list is then
 * attached with setList. Every field, the list included, is null until set, and getList hands back
 * the same list object that was stored.
 */
package com.ralmenix.statisticalsdk.bean;

import java.util.List;

/**
 * 广告图和专题
 */

public class AccessActivitySpecialDetail {

    /**
     * Shared by reference with the caller: setList stores the passed list itself and getList
     * returns it, so adding to that list afterwards changes this wrapper's contents.
     */
    private List<AccessActivitySpecialDetailServlet> list;

    public List<AccessActivitySpecialDetailServlet> getList() {
        return list;
    }

    public void setList(List<AccessActivitySpecialDetailServlet> list) {
        this.list = list;
    }

    /**
     * Nested statically, so instances need no enclosing AccessActivitySpecialDetail; unlike
     * several sibling record types, it has no preset osType field.
     */
    public static class AccessActivitySpecialDetailServlet {

        /**
         * All eleven fields are plain strings with no format enforced; createTime, for example, is
         * whatever text the caller sets.
         */
        private String appBannerType;
        private String channelType;
        private String communityId;
        private String communityName;
        private String createTime;
        private String id;
        private String name;
        private String organizationSeq;
        private String otherChannelId;
        private String type;
        private String userAccount;

        public String getAppBannerType() {
            return appBannerType;
        }

        public String getChannelType() {
            return channelType;
        }

        public String getCommunityId() {
            return communityId;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOrganizationSeq() {
            return organizationSeq;
        }

        public String getOtherChannelId() {
            return otherChannelId;
        }

        public String getType() {
            return type;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public void setAppBannerType(String appBannerType) {
            this.appBannerType = appBannerType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrganizationSeq(String organizationSeq) {
            this.organizationSeq = organizationSeq;
        }

        public void setOtherChannelId(String otherChannelId) {
            this.otherChannelId = otherChannelId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }
    }
}
