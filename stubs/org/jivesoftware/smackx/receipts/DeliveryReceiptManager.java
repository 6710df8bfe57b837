// Stand-in for org.jivesoftware.smackx.receipts.DeliveryReceiptManager (XEP-0184, Smack 3.4), written on Smack 3.2.1's packet API.
package org.jivesoftware.smackx.receipts;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.filter.PacketExtensionFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Delivery receipts on one connection: reports each receipt that arrives to the listeners and, once
 * auto receipts are on, answers each message that asks for one.
 */
public class DeliveryReceiptManager implements PacketListener {
    private static final Map<Connection, DeliveryReceiptManager> instances = new WeakHashMap<Connection, DeliveryReceiptManager>();

    private final Connection connection;
    private final Set<ReceiptReceivedListener> receiptReceivedListeners = new CopyOnWriteArraySet<ReceiptReceivedListener>();
    private volatile boolean autoReceipts;

    private DeliveryReceiptManager(Connection connection) {
        this.connection = connection;
        // Only the packet listener is registered here; Smack's manager also adds the
        // urn:xmpp:receipts feature to the connection's service discovery, which this stub never
        // does.
        connection.addPacketListener(this, new PacketExtensionFilter(DeliveryReceipt.NAMESPACE));
    }

    public static synchronized DeliveryReceiptManager getInstanceFor(Connection connection) {
        DeliveryReceiptManager manager = instances.get(connection);
        if (manager == null) {
            manager = new DeliveryReceiptManager(connection);
            instances.put(connection, manager);
        }
        return manager;
    }

    public static synchronized void remove(Connection connection) {
        DeliveryReceiptManager manager = instances.remove(connection);
        if (manager != null) {
            connection.removePacketListener(manager);
        }
    }

    public void processPacket(Packet packet) {
        DeliveryReceipt dr = (DeliveryReceipt) packet.getExtension(DeliveryReceipt.ELEMENT, DeliveryReceipt.NAMESPACE);
        if (dr != null) {
            for (ReceiptReceivedListener l : receiptReceivedListeners) {
                l.onReceiptReceived(packet.getFrom(), packet.getTo(), dr.getId());
            }
        }
        if (autoReceipts && packet.getExtension(DeliveryReceiptRequest.ELEMENT, DeliveryReceipt.NAMESPACE) != null) {
            Message ack = new Message(packet.getFrom(), Message.Type.normal);
            ack.addExtension(new DeliveryReceipt(packet.getPacketID()));
            connection.sendPacket(ack);
        }
    }

    public void enableAutoReceipts() {
        autoReceipts = true;
    }

    public void addReceiptReceivedListener(ReceiptReceivedListener listener) {
        receiptReceivedListeners.add(listener);
    }
}
