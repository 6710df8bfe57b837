/*
 * Builds a SET IQ that asks the server to add one or more users to a chat room named by its room
 * name. The users are listed as userJid elements, in list order, under a users element inside a
 * query in the cn.kinglian.openfire.PullToMucRequestIq namespace. PullToMucResponseIqProvider
 * reads the reply, which has the same shape.
 */
package com.ralmenix.smartcommunity.xmpp.iq;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

/**
 * <query xmlns="cn.kinglian.openfire.PullToMucRequestIq" >
    <roomName>房间名</roomName>
    <users>
        <userJid>用户jid</userJid>
        <userJid>用户jid</userJid>
    </users>
 </query>
 */
public class PullToMucRequestIq extends IQ {
    private String roomName;
    /**
     * Starts as an empty list at construction. The list constructor and setUserJids replace it
     * with the caller's list.
     */
    private List<String> userJids = new ArrayList<>();
    public static final String ELEMENT = "query";
    public static final String NAMESPACE = "cn.kinglian.openfire.PullToMucRequestIq";
    public static final String ROOMNAME = "roomName";
    public static final String USERJID = "userJid";
    public static final String USERS = "users";

    /**
     * The given list is kept by reference, so later changes by the caller show up in the XML. The
     * type is fixed to SET.
     */
    public PullToMucRequestIq(String roomName, List<String> userJids) {
        this.setType(Type.SET);
        this.roomName = roomName;
        this.userJids = userJids;
    }

    /**
     * Adds the single JID to the initial empty list, so the XML holds exactly one userJid element.
     */
    public PullToMucRequestIq(String roomName, String userJid) {
        this.setType(Type.SET);
        this.roomName = roomName;
        if(userJids == null){
            userJids = new ArrayList<String>();
        }
        userJids.add(userJid);
    }

    @Override
    public String getChildElementXML() {
        StringBuilder sb = new StringBuilder();
        sb.append("<").append(ELEMENT).append(" xmlns=\"").append(NAMESPACE).append("\" >");
        sb.append("<").append(ROOMNAME).append(">").append(StringUtils.escapeForXML(roomName)).append("</").append(ROOMNAME).append(">");

        // An empty list still writes an empty users element.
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
}
