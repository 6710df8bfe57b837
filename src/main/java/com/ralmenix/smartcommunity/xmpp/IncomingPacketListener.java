/*
 * Routes packets from the connection by their runtime type. Two room IQ responses are passed to
 * the manager's dataManager, other room responses are only logged, and messages are filtered
 * before they reach the manager. Carbon copies are unwrapped first. A received carbon is then
 * treated as the forwarded message. A sent carbon is stored directly as an outgoing chat row and
 * never reaches handleIncomingMessage. Any exception thrown while handling a packet is logged and
 * swallowed, so one bad packet does not escape this listener.
 */
package com.ralmenix.smartcommunity.xmpp;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.xmpp.iq.GetMucMembersResponseIq;
import com.ralmenix.smartcommunity.xmpp.iq.GetMyMucsResponseIq;
import com.ralmenix.smartcommunity.xmpp.iq.JoinMucResponseIq;
import com.ralmenix.smartcommunity.xmpp.iq.PullToMucResponseIq;
import com.ralmenix.smartcommunity.xmpp.iq.SearchMucResponseIq;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smackx.carbons.Carbon;
import org.jivesoftware.smackx.carbons.CarbonManager;
import org.jivesoftware.smackx.ping.packet.Ping;

class IncomingPacketListener implements PacketListener {

    final XmppConnectionManager manager;

    IncomingPacketListener(XmppConnectionManager connectionManager) {
        manager = connectionManager;
    }

    @Override
    public void processPacket(Packet packet) {
        try {
            if (packet instanceof Ping) {
                // Ping 不在这里处理
            } else if (packet instanceof GetMyMucsResponseIq) {
                DebugLog.debug(XmppConnectionManager.TAG, "收到GetMyMucsResponseIq");
                GetMyMucsResponseIq resendPacket = (GetMyMucsResponseIq) packet;
                manager.dataManager.onMyRoomsResponse(resendPacket);

            } else if (packet instanceof JoinMucResponseIq) {
                DebugLog.debug(XmppConnectionManager.TAG, "收到JoinMucResponseIq");
            } else if (packet instanceof PullToMucResponseIq) {
                DebugLog.debug(XmppConnectionManager.TAG, "收到PullToMucResponseIq");
            } else if (packet instanceof GetMucMembersResponseIq) {
                DebugLog.debug(XmppConnectionManager.TAG, "收到GetMucMembersResponseIq");
                GetMucMembersResponseIq resendPacket = (GetMucMembersResponseIq) packet;
                manager.dataManager.onMembersResponse(resendPacket);
            } else if (packet instanceof SearchMucResponseIq) {
                DebugLog.debug(XmppConnectionManager.TAG, "收到SearchMucResponseIq");
            } else if (packet instanceof Message) {
                Message message = (Message) packet;
                String messageContent = message.getBody();

                // getCarbon returns null for a plain message, so both carbon branches are skipped
                // and the message and body read above are kept.
                Carbon carbon = CarbonManager.getCarbon(message);
                if (carbon != null && carbon.getDirection() == Carbon.Direction.received) {
                    DebugLog.debug(XmppConnectionManager.TAG, "carbon: " + carbon.toXML());
                    // Replaces both message and body with the forwarded original, so the null-body
                    // and error-type checks below apply to it rather than to the wrapper.
                    message = (Message) carbon.getForwarded().getForwardedPacket();
                    messageContent = message.getBody();
                } else if (carbon != null && carbon.getDirection() == Carbon.Direction.sent) {
                    DebugLog.debug(XmppConnectionManager.TAG, "carbon: " + carbon.toXML());
                    message = (Message) carbon.getForwarded().getForwardedPacket();
                    String body = message.getBody();
                    // A sent copy without a body is dropped before any prefix parsing.
                    if (body == null) {
                        return;
                    }
                    // For a sent carbon the peer is the recipient, because the message went out
                    // from another resource of this account.
                    String to = manager.parseBareJidUser(message.getTo());
                    String packetId = message.getPacketID();
                    int chatType;
                    // Prefixes choose the chat type and are stripped, 5 and 7 being their lengths.
                    // For example, "[pic]abc" gives type 2 with body "abc", and "[voice]x" gives
                    // type 1 with body "x". Any other body stays unchanged with type 0.
                    if (body.startsWith("[pic]")) {
                        chatType = 2;
                        body = body.substring(5);
                    } else if (body.startsWith("[voice]")) {
                        chatType = 1;
                        body = body.substring(7);
                    } else {
                        chatType = 0;
                    }
                    // The timestamp is the local time of receipt, not a time taken from the
                    // packet. Returning right after this keeps sent copies away from
                    // handleIncomingMessage.
                    manager.insertChatMessage(chatType, 1, to, body, 1, System.currentTimeMillis(), packetId);
                    return;
                }

                if (messageContent == null) { // 如果消息是空的，则直接忽略该消息
                    return;
                }
                // 错误类型的消息直接忽略
                if (message.getType() == Message.Type.error) {
                    DebugLog.error(XmppConnectionManager.TAG, "错误的消息类型：" + messageContent);
                    return;
                }
                // Only messages with a body and a non-error type reach the manager, whether they
                // arrived plain or as an unwrapped received carbon.
                manager.handleIncomingMessage(message);
            }

        } catch (Exception e) {
            DebugLog.error(XmppConnectionManager.TAG, "failed to process packet:");
            e.printStackTrace();
        }
    }
}
