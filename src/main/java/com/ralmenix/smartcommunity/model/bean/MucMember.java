/*
 * Describes one member of a group chat room, tying the room's jid to the member's own jid, names,
 * email, type and online state, as plain mutable properties.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 群成员
 */
public class MucMember {
    /**
     * roomJid and jid are separate fields, so one person in two rooms needs two objects with the
     * same jid and different roomJid.
     */
    private String roomJid;
    private String jid;
    private String username;
    private String name;
    private String email;
    private String type;
    /**
     * Defaults to false until setOnline is called.
     */
    private boolean online;

    public String getRoomJid() {
        return roomJid;
    }

    public void setRoomJid(String roomJid) {
        this.roomJid = roomJid;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
