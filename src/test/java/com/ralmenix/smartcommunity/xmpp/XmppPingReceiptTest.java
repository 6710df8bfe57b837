/*
 * Checks, through a connection with no socket, how XmppConnectionManager answers server pings and
 * handles delivery receipts. setUp builds a RecordingManager on a Robolectric-built XMPPService
 * and puts a LoopbackConnection in its mConnection field. It then runs the private
 * configureFeatures, so the handlers it installs attach to that connection. Each test builds a
 * stanza from XML, delivers it with receive, and then checks the newest entry in sent or the
 * status updates the manager recorded.
 */
package com.ralmenix.smartcommunity.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ralmenix.smartcommunity.service.XMPPService;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionCreationListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The features XmppConnectionManager sets up on its connection: server pings answered, delivery
 * receipts reported to the chat and requested receipts sent back.
 */
@RunWith(RobolectricTestRunner.class)
public class XmppPingReceiptTest {

    /** A connection with no socket: sent stanzas are kept, received ones go to its listeners. */
    static class LoopbackConnection extends XMPPConnection {
        /**
         * Every stanza given to sendPacket, in call order; lastSent reads the end of this list, so
         * tests check only the newest reply.
         */
        final List<Packet> sent = new ArrayList<>();

        LoopbackConnection() {
            // No connect call is made on this connection, so the host, port and domain only
            // satisfy the configuration constructor.
            super(new ConnectionConfiguration("127.0.0.1", 5222, "example.com"));
            // what a first connect does: the managers that live per connection (service discovery) are made
            for (ConnectionCreationListener listener : getConnectionCreationListeners()) {
                listener.connectionCreated(this);
            }
        }

        /**
         * Outgoing stanzas go into sent instead of onto a network.
         */
        @Override
        public void sendPacket(Packet packet) {
            sent.add(packet);
        }

        /**
         * This and isAuthenticated return true unconditionally, so any caller that asks sees a
         * logged-in connection.
         */
        @Override
        public boolean isConnected() {
            return true;
        }

        @Override
        public boolean isAuthenticated() {
            return true;
        }

        void receive(Packet packet) {
            // Iterates over a copy of the listener values, so a listener that adds or removes
            // listeners while handling the packet does not disturb the loop; delivery is
            // synchronous on the test thread, so assertions can follow at once.
            for (ListenerWrapper wrapper : new ArrayList<>(recvListeners.values())) {
                wrapper.notifyListener(packet);
            }
        }

        Packet lastSent() {
            // Throws IndexOutOfBoundsException when nothing was sent, so a missing reply shows up
            // as a test error.
            return sent.get(sent.size() - 1);
        }
    }

    /**
     * Replaces the real status handling with a record of each update as "id:status" text, so a
     * test can compare the whole list as one string.
     */
    static class RecordingManager extends XmppConnectionManager {
        final List<String> statusUpdates = new ArrayList<>();

        RecordingManager(XMPPService service) {
            super(service);
        }

        @Override
        public void updateDeliveryStatus(String packetId, int status) {
            statusUpdates.add(packetId + ":" + status);
        }
    }

    private LoopbackConnection connection;
    private RecordingManager manager;

    @Before
    public void setUp() throws Exception {
        // The XMPPService instance is built by Robolectric so the manager's constructor gets a
        // service object.
        manager = new RecordingManager(Robolectric.buildService(XMPPService.class).get());
        connection = new LoopbackConnection();
        // Assigned before configureFeatures runs, so the features are set up on the loopback
        // connection.
        manager.mConnection = connection;
        // What login() sets up once connected.
        Method configureFeatures = XmppConnectionManager.class.getDeclaredMethod("configureFeatures");
        configureFeatures.setAccessible(true);
        configureFeatures.invoke(manager);
    }

    /**
     * Namespace processing lets the ping and receipt elements be matched by their xmlns; next()
     * moves from the document start to the root start tag, which is where the parse calls begin.
     */
    private static XmlPullParser parser(String xml) throws Exception {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new StringReader(xml));
        parser.next();
        return parser;
    }

    @Test
    public void serverPingGetsAResult() throws Exception {
        // The ping comes from example.com with id ping-1, and the reply must echo both.
        connection.receive(PacketParserUtils.parseIQ(parser(
                "<iq type='get' id='ping-1' from='example.com' to='me@example.com/app'>"
                        + "<ping xmlns='urn:xmpp:ping'/></iq>"), connection));

        IQ pong = (IQ) connection.lastSent();
        assertEquals(IQ.Type.RESULT, pong.getType());
        assertEquals("ping-1", pong.getPacketID());
        assertEquals("example.com", pong.getTo());
    }

    @Test
    public void receiptMarksMessageDeliveredAndRequestIsAnswered() throws Exception {
        // The receipt's own id is r-1, but the update must name msg-42, the message it
        // acknowledges; 2 is the status value recorded for it.
        connection.receive(PacketParserUtils.parseMessage(parser(
                "<message from='bob@example.com/app' to='me@example.com/app' id='r-1'>"
                        + "<received xmlns='urn:xmpp:receipts' id='msg-42'/></message>")));
        assertEquals("[msg-42:2]", manager.statusUpdates.toString());

        // A chat message asking for a receipt; the reply must go back to the sender's full JID and
        // name m-7, the requesting message's id.
        connection.receive(PacketParserUtils.parseMessage(parser(
                "<message from='bob@example.com/app' to='me@example.com/app' id='m-7' type='chat'>"
                        + "<body>hi</body><request xmlns='urn:xmpp:receipts'/></message>")));
        Message ack = (Message) connection.lastSent();
        assertEquals("bob@example.com/app", ack.getTo());
        // Looks the extension up by element name and namespace; a null result fails the next
        // assertion.
        DeliveryReceipt receipt = (DeliveryReceipt) ack.getExtension("received", "urn:xmpp:receipts");
        assertNotNull(receipt);
        assertEquals("m-7", receipt.getId());
    }
}
