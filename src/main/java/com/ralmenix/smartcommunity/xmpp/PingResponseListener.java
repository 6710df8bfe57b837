/*
 * Matches a pong to the outstanding ping. When the packet ID equals manager.pingPacketId, it logs
 * the round-trip time, clears the pending ID and cancels the alarm PendingIntent kept for the pong
 * timeout.
 */
package com.ralmenix.smartcommunity.xmpp;

import android.app.AlarmManager;
import android.content.Context;

import com.ralmenix.smartcommunity.util.DebugLog;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

class PingResponseListener implements PacketListener {

    final XmppConnectionManager manager;

    PingResponseListener(XmppConnectionManager connectionManager) {
        manager = connectionManager;
    }

    @Override
    public void processPacket(Packet packet) {
        if(packet == null) {
            return;
        }
        if(packet.getPacketID().equals(manager.pingPacketId)) {
            // Latency is shown in seconds; for example, a reply 1250 ms after pingSentTime logs
            // "1.250s".
            DebugLog.info(XmppConnectionManager.TAG, String.format("Ping: server latency %1.3fs", (double)(System.currentTimeMillis() - manager.pingSentTime) / 1000));
            // Once cleared, the field equals no packet ID, so a duplicate reply no longer matches.
            manager.pingPacketId = null;
            AlarmManager alarmManager = (AlarmManager) manager.xmppService.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(manager.pongTimeoutPendingIntent);
        }
    }
}
