// Stand-in for org.jivesoftware.smackx.ping.PingManager (XEP-0199, Smack 3.4), written on Smack 3.2.1's packet API.
package org.jivesoftware.smackx.ping;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.IQTypeFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smackx.ping.packet.Ping;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Answers the pings of the server (and of others) on one connection with a result IQ. The app sends
 * its own pings itself.
 */
public class PingManager {
    private static final Map<Connection, PingManager> instances = new WeakHashMap<Connection, PingManager>();

    private final Connection connection;
    private final PacketListener pongListener;
    private long pingMinDelta = 100;

    private PingManager(final Connection connection) {
        this.connection = connection;
        pongListener = new PacketListener() {
            public void processPacket(Packet packet) {
                connection.sendPacket(IQ.createResultIQ((IQ) packet));
            }
        };
        connection.addPacketListener(pongListener,
                new AndFilter(new PacketTypeFilter(Ping.class), new IQTypeFilter(IQ.Type.GET)));
    }

    public static synchronized PingManager getInstanceFor(Connection connection) {
        PingManager manager = instances.get(connection);
        if (manager == null) {
            manager = new PingManager(connection);
            instances.put(connection, manager);
        }
        return manager;
    }

    public static synchronized void remove(Connection connection) {
        PingManager manager = instances.remove(connection);
        if (manager != null) {
            connection.removePacketListener(manager.pongListener);
        }
    }

    /**
     * The least time, in ms, between two pings this manager would send.
     */
    public void setPingMinimumInterval(long ms) {
        pingMinDelta = ms;
    }
}
