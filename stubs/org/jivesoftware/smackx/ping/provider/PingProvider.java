// Stand-in for org.jivesoftware.smackx.ping.provider.PingProvider (XEP-0199, Smack 3.4), written on Smack 3.2.1's packet API.
package org.jivesoftware.smackx.ping.provider;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smackx.ping.packet.Ping;
import org.xmlpull.v1.XmlPullParser;

public class PingProvider implements IQProvider {
    public IQ parseIQ(XmlPullParser parser) throws Exception {
        // The ping element is empty: nothing to read.
        return new Ping();
    }
}
