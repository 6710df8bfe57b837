/*
 * Parses a search reply into a SearchMucResponseIq. Each room start tag becomes a ChatRoom built
 * from its name, jid, subject, description and occupantsCount attributes, added in document order.
 */
package com.ralmenix.smartcommunity.xmpp.iq;

import com.ralmenix.smartcommunity.model.bean.ChatRoom;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class SearchMucResponseIqProvider implements IQProvider {
    @Override
    public IQ parseIQ(XmlPullParser parser) throws Exception {
        SearchMucResponseIq query = new SearchMucResponseIq();
        // Only the end tag named query stops the loop, and end tags of room elements fall through.
        while (true) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.START_TAG && "room".equals(parser.getName())) {

                ChatRoom room = new ChatRoom();
                String name = parser.getAttributeValue("", "name");
                String jid = parser.getAttributeValue("", "jid");
                String subject = parser.getAttributeValue("", "subject");
                String description = parser.getAttributeValue("", "description");
                // The count stays as the raw attribute text, or null if the attribute is absent.
                String occupantsCount = parser.getAttributeValue("", "occupantsCount");

                room.setName(name);
                room.setJid(jid);
                room.setSubject(subject);
                room.setDescription(description);
                room.setOccupantsCount(occupantsCount);

                query.addRoom(room);
                // Each parsed room is printed to standard output.
                System.out.println("解析数据："+room);
            } else if (eventType == XmlPullParser.END_TAG) {
                if (SearchMucResponseIq.ELEMENT.equals(parser.getName()))
                    break;
            }
        }
        return query;
    }
}
