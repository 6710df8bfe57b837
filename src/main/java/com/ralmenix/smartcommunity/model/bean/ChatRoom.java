/*
 * Describes one group chat room as plain mutable fields, each read and written through its own
 * getter and setter with no checks or derived values. Counts come in two forms: occupantsCount and
 * maxUsers are strings, while newMessageCounts and members are ints.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 群聊(MUC房间)
 */
public class ChatRoom {
    private String jid;
    private String name;
    private String naturalName;
    private String subject;
    private String description;
    /**
     * Kept as strings, so comparing them with members or with a numeric limit needs a parse by the
     * caller, which fails on null or non-numeric text.
     */
    private String occupantsCount;
    private String maxUsers;
    /**
     * creationDate is a string while lastDate below is a long, so the two cannot be compared
     * without converting one of them.
     */
    private String creationDate;
    private long lastDate;
    /**
     * Defaults to 0 until set; nothing in this class increments or clears it.
     */
    private int newMessageCounts;
    private int members;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNaturalName() {
        return naturalName;
    }

    public void setNaturalName(String naturalName) {
        this.naturalName = naturalName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOccupantsCount() {
        return occupantsCount;
    }

    public void setOccupantsCount(String occupantsCount) {
        this.occupantsCount = occupantsCount;
    }

    public String getMaxUsers() {
        return maxUsers;
    }

    public void setMaxUsers(String maxUsers) {
        this.maxUsers = maxUsers;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public long getLastDate() {
        return lastDate;
    }

    public void setLastDate(long lastDate) {
        this.lastDate = lastDate;
    }

    public int getNewMessageCounts() {
        return newMessageCounts;
    }

    public void setNewMessageCounts(int newMessageCounts) {
        this.newMessageCounts = newMessageCounts;
    }

    public int getMembers() {
        return members;
    }

    public void setMembers(int members) {
        this.members = members;
    }
}
