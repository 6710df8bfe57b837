// Stand-in for org.jivesoftware.smackx.ping.packet.Ping (XEP-0199, Smack 3.4), written on Smack 3.2.1's packet API.
package org.jivesoftware.smackx.ping.packet;

import org.jivesoftware.smack.packet.IQ;

/**
 * An XMPP ping: &lt;iq type='get'&gt;&lt;ping xmlns='urn:xmpp:ping'/&gt;&lt;/iq&gt;.
 */
public class Ping extends IQ {
    public static final String ELEMENT = "ping";
    public static final String NAMESPACE = "urn:xmpp:ping";

    public Ping() {
    }

    public String getChildElementXML() {
        return "<" + ELEMENT + " xmlns='" + NAMESPACE + "' />";
    }
}
