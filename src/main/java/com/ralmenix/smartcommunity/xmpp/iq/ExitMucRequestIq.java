/*
 * Builds a SET IQ that asks the server to exit a multi-user chat room. It carries one room name
 * inside a query element in the cn.kinglian.openfire.ExitMucRequestIq namespace. The name given to
 * the constructor or setter is read only when getChildElementXML builds the payload, so it can
 * still change up to that point.
 */
package com.ralmenix.smartcommunity.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

/**
 * <query xmlns="cn.kinglian.openfire.ExitMucRequestIq" >
    <roomName>csdn</roomName>
 </query>
 */
public class ExitMucRequestIq extends IQ {
    private String roomName;
    public static final String ELEMEMT = "query";
    public static final String NAMESPACE = "cn.kinglian.openfire.ExitMucRequestIq";
    public static final String ROOMNAME = "roomName";

    /**
     * The type is fixed to SET here, so callers pass only the room name.
     */
    public ExitMucRequestIq(String roomName) {
        this.setType(Type.SET);
        this.roomName = roomName;
    }

    public static void main(String[] args) {
        IQ iq = new ExitMucRequestIq("csdn");
        System.out.println(iq.toXML());
    }

    @Override
    public String getChildElementXML() {
        StringBuilder sb = new StringBuilder();
        sb.append("<").append(ELEMEMT).append(" xmlns=\"").append(NAMESPACE).append("\" >");
        // The room name is XML-escaped, so a name such as a&b goes out as a&amp;b.
        sb.append("<").append(ROOMNAME).append(">").append(StringUtils.escapeForXML(roomName)).append("</").append(ROOMNAME).append(">");
        sb.append("</").append(ELEMEMT).append(">");
        return sb.toString();
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
