package com.ralmenix.smartcommunity.xmpp.iq;

import com.ralmenix.smartcommunity.model.bean.ChatRoom;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.IQ;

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
    /**
     * Holds rooms in reply order. The list is empty, not null, when nothing matches.
     */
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
        for(ChatRoom room : rooms) {
            sb.append("<room ");
            sb.append("name=\"").append(escapeAttr(room.getName())).append("\" ");
            sb.append("naturalName=\"").append(escapeAttr(room.getNaturalName())).append("\" ");
            sb.append("jid=\"").append(escapeAttr(room.getJid())).append("\" ");
            sb.append("subject=\"").append(escapeAttr(room.getSubject())).append("\" ");
            sb.append("description=\"").append(escapeAttr(room.getDescription())).append("\" ");
            sb.append("occupantsCount=\"").append(room.getOccupantsCount()).append("\" ");
            sb.append(" />");
        }
        sb.append("</").append(ELEMENT).append(">");
        return sb.toString();
    }

    private static String escapeAttr(Object value) {
        return String.valueOf(value).replace("&", "&amp;").replace("\"", "&quot;")
                .replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;");
    }

    /**
     * Returns the live list, so callers' changes appear in later serialization.
     */
    public List<ChatRoom> getRooms() {
        return rooms;
    }

}
