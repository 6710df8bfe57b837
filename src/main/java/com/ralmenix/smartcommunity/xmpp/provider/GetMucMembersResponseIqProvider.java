/*
 * Turns a member-list reply into a GetMucMembersResponseIq by reading the attributes of each
 * member element into a new MucMember. Parsing starts inside the query element and stops at its
 * closing tag, where the parser is left.
 */
package com.ralmenix.smartcommunity.xmpp.provider;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import com.ralmenix.smartcommunity.xmpp.iq.GetMucMembersResponseIq;
import com.ralmenix.smartcommunity.model.bean.MucMember;

public class GetMucMembersResponseIqProvider implements IQProvider {

	public GetMucMembersResponseIqProvider() {
	}

	public IQ parseIQ(XmlPullParser parser) throws Exception {
		GetMucMembersResponseIq iq = new GetMucMembersResponseIq();
		MucMember member = null;
		boolean done = false;
		while (!done) {
			// Elements other than member, and text, are passed over; the loop ends at the first
			// closing query tag.
			int eventType = parser.next();
			if ((eventType == XmlPullParser.START_TAG)
					&& ("member".equals(parser.getName()))) {
				member = new MucMember();
				// Attributes are looked up with an empty namespace, and a missing attribute leaves
				// that field null.
				String jid = parser.getAttributeValue("", "jid");
				String username = parser.getAttributeValue("", "username");
				String mail = parser.getAttributeValue("", "email");
				String type = parser.getAttributeValue("", "type");

				String onlineStr = parser.getAttributeValue("", "online");
				// Online is set only for the exact string "true"; "TRUE", "1" or a missing
				// attribute leave the bean's default.
				if ("true".equals(onlineStr)) {
					member.setOnline(true);
				}
				member.setJid(jid);
				member.setUsername(username);
				member.setEmail(mail);
				member.setType(type);
				iq.addMember(member);
			} else if ((eventType == XmlPullParser.END_TAG)
					&& ("query".equals(parser.getName()))) {
				done = true;
			}
		}
		return iq;
	}
}
