/*
 * Holds one community's summary: activity, follow, heat and today-topic counts, plus the community
 * id, name, content and icon. Int counts default to 0 and strings to null.
 */
package com.ralmenix.smartcommunity.model.bean;

public class CommunitysModel {

    /**
     * activityNum : 0
     * communityId : b36292c6-f08b-480d-91a5-f108bfe25978
     * content :
     * followNum : 0
     * heat : 0
     * todayTopicNum : 0
     * name : 大东城一小区
     */

    private int activityNum;
    /**
     * Unlike AllCommunitysModel, the id here is communityId and the follower count is followNum,
     * so values cannot be copied between the two classes by matching names.
     */
    private String communityId;
    private String content;
    /**
     * A primitive int, so an absent value and a real zero both read as 0.
     */
    private int followNum;
    private int heat;
    private int todayTopicNum;
    private String name;
    private String icon;

    public int getActivityNum() {
        return activityNum;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getContent() {
        return content;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getHeat() {
        return heat;
    }

    public int getTodayTopicNum() {
        return todayTopicNum;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public void setActivityNum(int activityNum) {
        this.activityNum = activityNum;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public void setTodayTopicNum(int todayTopicNum) {
        this.todayTopicNum = todayTopicNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }


}
