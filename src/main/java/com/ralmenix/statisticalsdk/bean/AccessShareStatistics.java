/*
 * Holds a batch of share records: a wrapper with one list and a nested record type whose string
 * fields include shareType, type, id and name, plus a preset osType. Setters store whatever they
 * receive with no checks, every other field starts null, and the list is shared by reference with
 * the caller.
 */
package com.ralmenix.statisticalsdk.bean;

import java.util.List;

/**
 * 分享统计
 */

public class AccessShareStatistics {

    private List<AccessShareStatisticsBean> list;

    public List<AccessShareStatisticsBean> getList() {
        return list;
    }

    public void setList(List<AccessShareStatisticsBean> list) {
        this.list = list;
    }

    public static class AccessShareStatisticsBean {
        /**
         * Preset to "Android" for each record; unlike the other fields it has no accessor here, so
         * nothing in this class changes it.
         */
        private String osType = "Android";

        private String createTime;
        private String id;
        private String name;
        private String organizationSeq;
        /**
         * Free text kept as given; this class defines no allowed set of values for shareType or
         * type.
         */
        private String shareType;
        private String type;
        private String userAccount;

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

        public String getShareType() {
            return shareType;
        }

        public String getType() {
            return type;
        }

        public String getUserAccount() {
            return userAccount;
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

        public void setShareType(String shareType) {
            this.shareType = shareType;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }
    }
}
