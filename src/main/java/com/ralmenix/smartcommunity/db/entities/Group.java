/*
 * Mutable record of a contact group: its name, type and members, all kept as strings.
 */
package com.ralmenix.smartcommunity.db.entities;

/**
 * 好友分组
 */
public class Group {
    private String groupName;
    private String groupType;
    /**
     * A single String, not a list; how it is split or formatted is up to whoever sets it.
     */
    private String members;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }
}
