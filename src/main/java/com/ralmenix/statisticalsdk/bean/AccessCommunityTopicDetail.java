/*
 * Holds a batch of community-topic records: a wrapper around one list and a nested record type of
 * string fields describing each topic entry. Values come in only through the setters, which store
 * them without checks. Each record also starts with an osType of "Android", the one field here
 * with a non-null default, and the list is kept and returned by reference.
 */
package com.ralmenix.statisticalsdk.bean;

import java.util.List;

/**
 * 社区话题
 */

public class AccessCommunityTopicDetail {

    private List<AccessCommunityTopicDetailBean> list;

    public List<AccessCommunityTopicDetailBean> getList() {
        return list;
    }

    public void setList(List<AccessCommunityTopicDetailBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so records exist independently of any AccessCommunityTopicDetail instance.
     */
    public static class AccessCommunityTopicDetailBean {
        /**
         * Set to "Android" when each record is constructed, and nothing in this class reassigns
         * it, so every instance keeps that value.
         */
        private String osType = "Android";

        /**
         * Apart from osType, every field is null until its setter runs, and the setters accept any
         * string, null included.
         */
        private String channelType;
        private String communityId;
        private String communityName;
        private String createTime;
        private String organizationSeq;
        private String topicId;
        private String topicName;
        private String type;
        private String userAccount;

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

        public String getOrganizationSeq() {
            return organizationSeq;
        }

        public String getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public String getType() {
            return type;
        }

        public String getUserAccount() {
            return userAccount;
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

        public void setOrganizationSeq(String organizationSeq) {
            this.organizationSeq = organizationSeq;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }
    }
}
