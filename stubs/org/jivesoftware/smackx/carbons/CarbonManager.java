// Stand-in for org.jivesoftware.smackx.carbons.CarbonManager (XEP-0280, Smack 3.4), written on Smack 3.2.1's packet API.
package org.jivesoftware.smackx.carbons;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Turns message carbons on or off for one connection and reads the carbon of a message.
 */
public class CarbonManager {
    private static final Map<Connection, CarbonManager> instances = new WeakHashMap<Connection, CarbonManager>();

    private final Connection connection;

    private CarbonManager(Connection connection) {
        this.connection = connection;
    }

    public static synchronized CarbonManager getInstanceFor(Connection connection) {
        CarbonManager manager = instances.get(connection);
        if (manager == null) {
            manager = new CarbonManager(connection);
            instances.put(connection, manager);
        }
        return manager;
    }

    public static synchronized void remove(Connection connection) {
        instances.remove(connection);
    }

    /**
     * Sends &lt;enable/&gt; or &lt;disable/&gt; to the server, without waiting for its answer.
     */
    public void sendCarbonsEnabled(final boolean newState) {
        IQ setIQ = new IQ() {
            public String getChildElementXML() {
                return "<" + (newState ? "enable" : "disable") + " xmlns='" + Carbon.NAMESPACE + "'/>";
            }
        };
        setIQ.setType(IQ.Type.SET);
        connection.sendPacket(setIQ);
    }

    public static Carbon getCarbon(Message msg) {
        Carbon cc = (Carbon) msg.getExtension("received", Carbon.NAMESPACE);
        if (cc == null) {
            cc = (Carbon) msg.getExtension("sent", Carbon.NAMESPACE);
        }
        return cc;
    }
}
