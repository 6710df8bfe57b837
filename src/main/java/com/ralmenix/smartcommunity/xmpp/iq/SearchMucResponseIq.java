/*
 * Holds the chat rooms found by a SearchMucRequestIq. SearchMucResponseIqProvider adds each parsed
 * room through addRoom. getChildElementXML writes the list back as room elements in insertion
 * order, and getRooms returns that same list.
 */
package com.ralmenix.smartcommunity.xmpp.iq;

import com.ralmenix.smartcommunity.model.bean.ChatRoom;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

/**
 * 请求后返回的结果示例:
    <query xmlns="cn.kinglian.openfire.SearchMUCIQ" >
        <room description="..."
            subject="..." name="..."
            occupantsCount="..."
            jid="..." />
        ....
    </query>
 */
public class SearchMucResponseIq extends IQ {
    private List<ChatRoom> rooms;
    public static final String ELEMENT = "query";
    public static final String NAMESPACE = "cn.kinglian.openfire.SearchMUCIQ";

    public SearchMucResponseIq() {
        rooms = new ArrayList<>();
    }

    public void addRoom(ChatRoom room){
        rooms.add(room);
    }

    @Override
    public String getChildElementXML() {
        StringBuilder sb = new StringBuilder();
        sb.append("<").append(ELEMENT).append(" xmlns=\"").append(NAMESPACE).append("\" >");
        // An empty list yields only the namespaced query element.
        for(ChatRoom room : rooms) {
            sb.append("<room ");
            // String attributes are escaped. naturalName is written here but never set by
            // SearchMucResponseIqProvider, so for parsed rooms it holds the ChatRoom's own initial
            // value.
            sb.append("name=\"").append(StringUtils.escapeForXML(room.getName())).append("\" ");
            sb.append("naturalName=\"").append(StringUtils.escapeForXML(room.getNaturalName())).append("\" ");
            sb.append("jid=\"").append(StringUtils.escapeForXML(room.getJid())).append("\" ");
            sb.append("subject=\"").append(StringUtils.escapeForXML(room.getSubject())).append("\" ");
            sb.append("description=\"").append(StringUtils.escapeForXML(room.getDescription())).append("\" ");
            // occupantsCount is appended as the bean returns it, without escaping.
            sb.append("occupantsCount=\"").append(room.getOccupantsCount()).append("\" ");
            sb.append(" />");
        }
        sb.append("</").append(ELEMENT).append(">");
        return sb.toString();
    }

    public List<ChatRoom> getRooms() {
        return rooms;
    }

}
