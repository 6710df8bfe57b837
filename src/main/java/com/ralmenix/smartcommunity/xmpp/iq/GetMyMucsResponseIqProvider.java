/*
 * Parses a my-rooms reply into a GetMyMucsResponseIq by reading events until the closing query
 * tag. Each room start tag becomes a ChatRoom, added in document order.
 */
package com.ralmenix.smartcommunity.xmpp.iq;

import com.ralmenix.smartcommunity.model.bean.ChatRoom;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class GetMyMucsResponseIqProvider implements IQProvider {
    @Override
    public IQ parseIQ(XmlPullParser parser) throws Exception {
        GetMyMucsResponseIq query = new GetMyMucsResponseIq();
        // End tags of other elements, such as a room's own, are ignored. Only the end tag named
        // query stops the loop.
        while (true) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.START_TAG && "room".equals(parser.getName())) {

                ChatRoom room = new ChatRoom();
                String name = parser.getAttributeValue("", "name");
                String naturalName = parser.getAttributeValue("", "naturalName");
                String jid = parser.getAttributeValue("", "jid");
                String subject = parser.getAttributeValue("", "subject");
                String description = parser.getAttributeValue("", "description");
                // occupantsCount, maxUsers and creationDate are kept as raw attribute strings, and
                // a missing attribute arrives as null. No numeric parsing happens here, so a value
                // that is not a number cannot throw at this point.
                String occupantsCount = parser.getAttributeValue("", "occupantsCount");
                String maxUsers = parser.getAttributeValue("", "maxUsers");
                String creationDate = parser.getAttributeValue("", "creationDate");

                room.setName(name);
                room.setNaturalName(naturalName);
                room.setJid(jid);
                room.setSubject(subject);
                room.setDescription(description);
                room.setOccupantsCount(occupantsCount);
                room.setMaxUsers(maxUsers);
                room.setCreationDate(creationDate);

                query.addRoom(room);
                // Each parsed room is printed to standard output through its toString.
                System.out.println("解析数据："+room);
            } else if (eventType == XmlPullParser.END_TAG) {
                if (GetMyMucsResponseIq.ELEMENT.equals(parser.getName()))
                    break;
            }
        }
        return query;
    }
}
