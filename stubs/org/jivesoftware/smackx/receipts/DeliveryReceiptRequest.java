// Stand-in for org.jivesoftware.smackx.receipts.DeliveryReceiptRequest (XEP-0184, Smack 3.4), written on Smack 3.2.1's packet API.
package org.jivesoftware.smackx.receipts;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Asks the receiver of a message for a delivery receipt: &lt;request xmlns='urn:xmpp:receipts'/&gt;.
 */
public class DeliveryReceiptRequest implements PacketExtension {
    public static final String ELEMENT = "request";

    public String getElementName() {
        return ELEMENT;
    }

    public String getNamespace() {
        return DeliveryReceipt.NAMESPACE;
    }

    public String toXML() {
        return "<" + ELEMENT + " xmlns='" + DeliveryReceipt.NAMESPACE + "'/>";
    }

    public static class Provider implements PacketExtensionProvider {
        public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
            return new DeliveryReceiptRequest();
        }
    }
}
