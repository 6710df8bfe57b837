/*
 * Accepts only a PullToMucResponseIq whose packet id matches that of the request given to the
 * constructor, which pairs the server's reply with its request.
 */
package com.ralmenix.smartcommunity.xmpp.iq;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

public class PullToMucResponseIqFilter implements PacketFilter {
    private IQ srcIq;

    public PullToMucResponseIqFilter(IQ source){
        this.srcIq = source;
    }

    @Override
    public boolean accept(Packet packet) {
        return packet instanceof PullToMucResponseIq
                && packet.getPacketID().equals(srcIq.getPacketID());
    }
}
