/*
 * Carries the server's reply to a pull-into-room request: a room name and a list of user JIDs.
 * While parsing, PullToMucResponseIqProvider sets the name and appends each JID to the list from
 * getUserJids. getChildElementXML writes them back in the same layout as PullToMucRequestIq, and
 * the namespace is shared with the request.
 */
package com.ralmenix.smartcommunity.xmpp.iq;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

/**
 * 响应
 * <query xmlns="cn.kinglian.openfire.PullToMucRequestIq" >
   <roomName>房间名</roomName>
   <users>
       <userJid>用户jid</userJid>
       <userJid>用户jid</userJid>
   </users>
 </query>
 */
public class PullToMucResponseIq extends IQ {
    private String roomName;
    private List<String> userJids ;
    public static final String ELEMENT = "query";
    public static final String NAMESPACE = "cn.kinglian.openfire.PullToMucRequestIq";
    public static final String ROOMNAME = "roomName";
    public static final String USERJID = "userJid";
    public static final String USERS = "users";


    /**
     * The list must exist before parsing, because the provider adds to it directly.
     */
    public PullToMucResponseIq() {
        userJids = new ArrayList<>();
    }

    @Override
    public String getChildElementXML() {
        StringBuilder sb = new StringBuilder();
        sb.append("<").append(ELEMENT).append(" xmlns=\"").append(NAMESPACE).append("\" >");
        sb.append("<").append(ROOMNAME).append(">").append(StringUtils.escapeForXML(roomName)).append("</").append(ROOMNAME).append(">");

        // The users element is written even when the list is empty. The room name is escaped in
        // the same way as each JID.
        sb.append("<").append(USERS).append(">") ;
        for(String userJid : userJids) {
            sb.append("<").append(USERJID).append(">").append(StringUtils.escapeForXML(userJid)).append("</").append(USERJID).append(">");
        }
        sb.append("</").append(USERS).append(">") ;

        sb.append("</").append(ELEMENT).append(">") ;
        return sb.toString();
    }

    public String getRoomName() {
        return roomName;
    }

    public List<String> getUserJids() {
        return userJids;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setUserJids(List<String> userJids) {
        this.userJids = userJids;
    }

    public static void main(String[] args) {

    }
}
