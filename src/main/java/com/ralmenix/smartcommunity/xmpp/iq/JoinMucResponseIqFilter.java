/*
 * Picks out the reply to a join request. It accepts only a JoinMucResponseIq whose packet id
 * equals the id of the request handed to the constructor.
 */
package com.ralmenix.smartcommunity.xmpp.iq;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

public class JoinMucResponseIqFilter implements PacketFilter {
    private IQ srcIq;

    public JoinMucResponseIqFilter(IQ source){
        this.srcIq = source;
    }

    @Override
    public boolean accept(Packet packet) {
        return packet instanceof JoinMucResponseIq
                && packet.getPacketID().equals(srcIq.getPacketID());
    }
}
