/*
 * Mutable record of one roster contact: the jid and alias, presence status text and mode, the last
 * message with its date, avatar data in three forms, the group name and the new-message count. The
 * setters store values unchanged, so any field may be null or zero until it is set.
 */
package com.ralmenix.smartcommunity.db.entities;

import android.graphics.Bitmap;

/**
 * 联系人(好友)
 */
public class Contact {
    private String jid;
    private String alias;
    private String statusMessage;
    private String statusMode;
    /**
     * Paired with lastDate, but the two are set separately, so keeping them consistent is up to
     * callers.
     */
    private String lastmessage;
    private long lastDate;
    /**
     * avatarUrl, avatar and avatarBmp are independent fields; setting one does not fill or clear
     * the others.
     */
    private String avatarUrl;
    private String avatar;
    private Bitmap avatarBmp;
    private String groupName;
    /**
     * A plain int with no bounds; nothing here stops a negative value.
     */
    private int newMessageCounts;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getStatusMode() {
        return statusMode;
    }

    public void setStatusMode(String statusMode) {
        this.statusMode = statusMode;
    }

    public String getLastmessage() {
        return lastmessage;
    }

    public void setLastmessage(String lastmessage) {
        this.lastmessage = lastmessage;
    }

    public long getLastDate() {
        return lastDate;
    }

    public void setLastDate(long lastDate) {
        this.lastDate = lastDate;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Bitmap getAvatarBmp() {
        return avatarBmp;
    }

    public void setAvatarBmp(Bitmap avatarBmp) {
        this.avatarBmp = avatarBmp;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getNewMessageCounts() {
        return newMessageCounts;
    }

    public void setNewMessageCounts(int newMessageCounts) {
        this.newMessageCounts = newMessageCounts;
    }
}
