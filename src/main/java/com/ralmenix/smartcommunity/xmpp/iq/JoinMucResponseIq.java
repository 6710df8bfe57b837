/*
 * Carries the room JID and user JID that the server echoes back after a join request.
 * JoinMucResponseIqProvider creates it with the default constructor and fills the fields through
 * the setters. getChildElementXML writes the same two-element layout as JoinMucRequestIq. The IQ
 * type is not set here.
 */
package com.ralmenix.smartcommunity.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

/**
 * <query xmlns="cn.kinglian.openfire.JoinMUCIQ" >
    <roomJid>房间jid</roomJid>
    <userJid>用户jid</userJid>
   </query>
 */
public class JoinMucResponseIq extends IQ {
    private String roomJid;
    private String userJid;
    public static final String ELEMENT = "query";
    public static final String NAMESPACE = "cn.kinglian.openfire.JoinMUCIQ";
    public static final String ROOMJID = "roomJid";
    public static final String USERJID = "userJid";

    @Override
    public String getChildElementXML() {
        StringBuilder sb = new StringBuilder();
        sb.append("<").append(ELEMENT).append(" xmlns=\"").append(NAMESPACE).append("\" >");
        // The provider sets each field only when the matching element is present, so an unset
        // field reaches escapeForXML as null.
        sb.append("<").append(ROOMJID).append(">").append(StringUtils.escapeForXML(getRoomJid())).append("</").append(ROOMJID).append(">");
        sb.append("<").append(USERJID).append(">").append(StringUtils.escapeForXML(getUserJid())).append("</").append(USERJID).append(">");
        sb.append("</").append(ELEMENT).append(">");
        return sb.toString();
    }

    public String getRoomJid() {
        return roomJid;
    }

    public String getUserJid() {
        return userJid;
    }

    public void setRoomJid(String roomJid) {
        this.roomJid = roomJid;
    }

    public void setUserJid(String userJid) {
        this.userJid = userJid;
    }
}
