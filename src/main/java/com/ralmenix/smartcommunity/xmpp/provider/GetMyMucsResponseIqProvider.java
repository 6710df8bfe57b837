/*
 * Parses a room-list reply into a GetMyMucsResponseIq, with one ChatRoom for each room element and
 * five attributes copied as strings. Reading begins inside the query element and ends at its
 * closing tag, where the parser is left.
 */
package com.ralmenix.smartcommunity.xmpp.provider;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class GetMyMucsResponseIqProvider implements IQProvider {

	public GetMyMucsResponseIqProvider() {
	}

	public IQ parseIQ(XmlPullParser parser) throws Exception {
		GetMyMucsResponseIq iq = new GetMyMucsResponseIq();
		GetMyMucsResponseIq.ChatRoom room = null;
		boolean done = false;
		while (!done) {
			int eventType = parser.next();
			if ((eventType == XmlPullParser.START_TAG)
					&& ("room".equals(parser.getName()))) {
				room = new GetMyMucsResponseIq.ChatRoom();
				String name = parser.getAttributeValue("", "name");
				String jid = parser.getAttributeValue("", "jid");
				String subject = parser.getAttributeValue("", "subject");
				String description = parser.getAttributeValue("", "description");
				String occupantsCount = parser.getAttributeValue("", "occupantsCount");
				room.setName(name);
				room.setJid(jid);
				room.setSubject(subject);
				room.setDescription(description);
				room.setOccupantsCount(occupantsCount);
				iq.addRoom(room);
				// Each parsed room is also printed to standard output through ChatRoom.toString.
				System.out.println("解析数据："+room);
			} else if ((eventType == XmlPullParser.END_TAG)
					&& ("query".equals(parser.getName()))) {
				done = true;
			}
		}
		return iq;
	}
}
