/*
 * Builds a GET IQ that asks for the members of one chat room, identified by its room JID. Its
 * namespace matches the one in GetMucMembersResponseIq, and GetMucMembersResponseIqFilter picks
 * out the reply by this request's packet id.
 */
package com.ralmenix.smartcommunity.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

/**
 *  这个是客户端的查询请求, roomJid是用户要查询的房间;
    <query xmlns="cn.kinglian.openfire.GetMucMembersIq" >
        <roomJid>房间jid</roomJid>
    </query>
 */
public class GetMucMembersRequestIq extends IQ {
    private String roomJid;
    public static final String NAMESPACE = "cn.kinglian.openfire.GetMucMembersIq";
    public static final String ELEMENT = "query";
    public static final String ROOMJID = "roomJid";

    /**
     * The room JID is stored as given and is escaped only when the XML is built.
     */
    public GetMucMembersRequestIq(String roomJid) {
        this.roomJid = roomJid;
        this.setType(Type.GET);
    }

    @Override
    public String getChildElementXML() {
        StringBuilder sb = new StringBuilder();
        sb.append("<").append(ELEMENT).append(" xmlns=\"").append(NAMESPACE).append("\" >");
        sb.append("<").append(ROOMJID).append(">").append(StringUtils.escapeForXML(roomJid)).append("</").append(ROOMJID).append(">");
        sb.append("</").append(ELEMENT).append(">");
        return sb.toString();
    }

    public String getRoomJid() {
        return roomJid;
    }

    public void setRoomJid(String roomJid) {
        this.roomJid = roomJid;
    }
}
