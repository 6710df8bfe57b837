/*
 * Reads a pull-into-room reply into a PullToMucResponseIq. It sets the room name and appends every
 * userJid text in document order until the closing query tag.
 */
package com.ralmenix.smartcommunity.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;

public class PullToMucResponseIqProvider implements IQProvider {
    @Override
    public IQ parseIQ(XmlPullParser parser) throws Exception {
        PullToMucResponseIq query = new PullToMucResponseIq();
        while (true) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.START_TAG && PullToMucResponseIq.ROOMNAME.equals(parser.getName())) {
                query.setRoomName(parser.nextText());
            }
            // This is a separate if, not an else, but after nextText the parser sits on the
            // roomName end tag, so the name test here fails in that case.
            if (eventType == XmlPullParser.START_TAG && PullToMucResponseIq.USERJID.equals(parser.getName())) {
                query.getUserJids().add(parser.nextText());
            } else if (eventType == XmlPullParser.END_TAG) {
                if (PullToMucResponseIq.ELEMENT.equals(parser.getName()))
                    break;
            }
        }
        return query;
    }
}
