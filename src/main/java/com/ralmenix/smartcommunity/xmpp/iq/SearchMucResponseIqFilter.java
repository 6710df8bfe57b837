/*
 * Accepts only a SearchMucResponseIq whose packet id equals that of the search request passed to
 * the constructor, so replies to other requests are skipped.
 */
package com.ralmenix.smartcommunity.xmpp.iq;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

public class SearchMucResponseIqFilter implements PacketFilter {
    private IQ srcIq;

    public SearchMucResponseIqFilter(IQ source){
        this.srcIq = source;
    }

    @Override
    public boolean accept(Packet packet) {
        return packet instanceof SearchMucResponseIq
                && packet.getPacketID().equals(srcIq.getPacketID());
    }
}
