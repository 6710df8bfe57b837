/*
 * Holds one community's summary: counts of today's topics, activities and followers, a heat value,
 * the name, content, icon and id, and whether the user has joined. Int counts default to 0,
 * strings default to null, and no value is validated.
 */
package com.ralmenix.smartcommunity.model.bean;

public class AllCommunitysModel {

    /**
     * todayTopicNum : 9
     *  activityNum : 0
     * followerNum : 0
     * content : 世外桃源
     * name : 世外桃源
     */

    private int todayTopicNum;
    /**
     * The counts are primitive ints, so a missing value reads as 0 and looks the same as a real
     * zero.
     */
    private int activityNum;
    private int followerNum;
    private String content;
    private String name;
    private String icon;
    private String id;
    private int heat;
    /**
     * Set to false explicitly; because the accessor pair is isJoin/setJoin, bean-style tools see
     * the property as join.
     */
    private boolean isJoin = false;

    public int getActivityNum() {
        return activityNum;
    }

    public String getContent() {
        return content;
    }

    public int getFollowerNum() {
        return followerNum;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getTodayTopicNum() {
        return todayTopicNum;
    }

    public void setActivityNum(int activityNum) {
        this.activityNum = activityNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFollowerNum(int followerNum) {
        this.followerNum = followerNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTodayTopicNum(int todayTopicNum) {
        this.todayTopicNum = todayTopicNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getHeat() {
        return heat;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public boolean isJoin() {
        return isJoin;
    }

    public void setJoin(boolean join) {
        isJoin = join;
    }
}
