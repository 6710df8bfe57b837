/*
 * Accepts only a GetMyMucsResponseIq whose packet id equals that of the request passed to the
 * constructor, which pairs a reply with its request.
 */
package com.ralmenix.smartcommunity.xmpp.iq;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

public class GetMyMucsResponseIqFilter implements PacketFilter {
    private IQ srcIq;

    public GetMyMucsResponseIqFilter(IQ source){
        this.srcIq = source;
    }

    @Override
    public boolean accept(Packet packet) {
        // The type is tested before the id is compared.
        return packet instanceof GetMyMucsResponseIq
                && packet.getPacketID().equals(srcIq.getPacketID());
    }
}
