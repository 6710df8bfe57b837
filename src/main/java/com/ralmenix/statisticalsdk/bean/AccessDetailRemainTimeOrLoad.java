/*
 * A wrapper holds one list of nested records, each a set of string fields that includes remainTime
 * and operateType, plus a preset osType. Setters store values unchecked, every field except osType
 * starts null, and the list is kept and returned by reference.
 */
package com.ralmenix.statisticalsdk.bean;

import java.util.List;

/**
 * 详情停留时长和页面加载时长
 */

public class AccessDetailRemainTimeOrLoad {

    private List<AccessDetailRemainTimeOrLoadBean> list;

    public List<AccessDetailRemainTimeOrLoadBean> getList() {
        return list;
    }

    public void setList(List<AccessDetailRemainTimeOrLoadBean> list) {
        this.list = list;
    }

    public static class AccessDetailRemainTimeOrLoadBean {
        /**
         * Starts as "Android" in every new record, and nothing in this class changes it.
         */
        private String osType = "Android";

        private String createTime;
        private String id;
        private String name;
        private String operateType;
        private String organizationSeq;
        /**
         * Stored as text, so no unit or numeric range is enforced here; a value such as "1500" is
         * kept exactly as given and never parsed.
         */
        private String remainTime;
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

        public String getOperateType() {
            return operateType;
        }

        public String getOrganizationSeq() {
            return organizationSeq;
        }

        public String getRemainTime() {
            return remainTime;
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

        public void setOperateType(String operateType) {
            this.operateType = operateType;
        }

        public void setOrganizationSeq(String organizationSeq) {
            this.organizationSeq = organizationSeq;
        }

        public void setRemainTime(String remainTime) {
            this.remainTime = remainTime;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }
    }
}
