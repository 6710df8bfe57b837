/*
 * Parses a member-list reply into a GetMucMembersResponseIq by pulling events until the closing
 * query tag. Each member start tag becomes one MucMember built from its attributes and added in
 * document order.
 */
package com.ralmenix.smartcommunity.xmpp.iq;

import com.ralmenix.smartcommunity.model.bean.MucMember;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class GetMucMembersResponseIqProvider implements IQProvider {
    @Override
    public IQ parseIQ(XmlPullParser parser) throws Exception {
        GetMucMembersResponseIq query = new GetMucMembersResponseIq();
        // Other start tags, and the end tags of nested elements, are skipped. Only the end tag
        // named query stops the loop, so the parser is left on that tag when the IQ is returned.
        while (true) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.START_TAG && GetMucMembersResponseIq.MEMBER.equals(parser.getName())) {

                MucMember member = new MucMember();
                // Attributes are looked up with an empty namespace. A missing attribute gives null
                // from XmlPullParser, and that null is passed on to the bean unchanged.
                String jid = parser.getAttributeValue("", "jid");
                String username = parser.getAttributeValue("", "username");
                String name = parser.getAttributeValue("", "name");
                String email = parser.getAttributeValue("", "email");
                String type = parser.getAttributeValue("", "type");
                String roomJid = parser.getAttributeValue("", "roomJid");

                String isonline = parser.getAttributeValue("", "online");
                // Only the exact text true sets the member online. The value false, any other
                // value or a missing attribute leaves the bean's own default.
                if("true".equals(isonline)){
                    member.setOnline(true);
                }
                member.setJid(jid);
                member.setUsername(username);
                member.setName(name);
                member.setEmail(email);
                member.setType(type);
                member.setRoomJid(roomJid);
                query.addMember(member);
            } else if (eventType == XmlPullParser.END_TAG) {
                if (GetMucMembersResponseIq.ELEMENT.equals(parser.getName()))
                    break;
            }
        }
        return query;
    }
}
