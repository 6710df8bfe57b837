// Stand-in for org.jivesoftware.smackx.carbons.Carbon (XEP-0280, Smack 3.4), written on Smack 3.2.1's packet API.
package org.jivesoftware.smackx.carbons;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.jivesoftware.smackx.forward.Forwarded;
import org.xmlpull.v1.XmlPullParser;

/**
 * A message copy from the server: &lt;received/&gt; or &lt;sent/&gt; in urn:xmpp:carbons:2, holding the
 * forwarded message.
 */
public class Carbon implements PacketExtension {
    public static final String NAMESPACE = "urn:xmpp:carbons:2";

    public enum Direction {
        received,
        sent
    }

    private final Direction direction;
    private final Forwarded forwarded;

    public Carbon(Direction direction, Forwarded forwarded) {
        this.direction = direction;
        this.forwarded = forwarded;
    }

    public Direction getDirection() {
        return direction;
    }

    public Forwarded getForwarded() {
        return forwarded;
    }

    public String getElementName() {
        return direction.toString();
    }

    public String getNamespace() {
        return NAMESPACE;
    }

    public String toXML() {
        return "<" + getElementName() + " xmlns=\"" + NAMESPACE + "\">" + forwarded.toXML() + "</" + getElementName() + ">";
    }

    /**
     * The direction is the element's name; the one child is the forwarded message.
     */
    public static class Provider implements PacketExtensionProvider {
        public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
            Direction dir = Direction.valueOf(parser.getName());
            Forwarded fwd = null;
            boolean done = false;
            while (!done) {
                int eventType = parser.next();
                if (eventType == XmlPullParser.START_TAG && Forwarded.ELEMENT_NAME.equals(parser.getName())) {
                    fwd = (Forwarded) new Forwarded.Provider().parseExtension(parser);
                } else if (eventType == XmlPullParser.END_TAG && dir.toString().equals(parser.getName())) {
                    done = true;
                }
            }
            if (fwd == null) {
                throw new Exception("sent/received must contain exactly one <forwarded> tag");
            }
            return new Carbon(dir, fwd);
        }
    }
}
