/*
 * Reads a join reply into a JoinMucResponseIq, taking the text of the roomJid and userJid elements
 * in either order.
 */
package com.ralmenix.smartcommunity.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;

public class JoinMucResponseIqProvider implements IQProvider {
    @Override
    public IQ parseIQ(XmlPullParser parser) throws Exception {
        JoinMucResponseIq query = new JoinMucResponseIq();
        while (true) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.START_TAG && JoinMucResponseIq.ROOMJID.equals(parser.getName())) {
                // nextText consumes the text and stops on the element's end tag, which the next
                // call to next moves past, so only the closing query tag ends the loop.
                query.setRoomJid(parser.nextText());
            } else if (eventType == XmlPullParser.START_TAG && JoinMucResponseIq.USERJID.equals(parser.getName())) {
                query.setUserJid(parser.nextText());
            } else if (eventType == XmlPullParser.END_TAG) {
                if (JoinMucResponseIq.ELEMENT.equals(parser.getName()))
                    break;
            }
        }
        return query;
    }
}
