/*
 * Accepts a packet only if it is a GetMucMembersResponseIq whose packet id equals the id of the
 * request given to the constructor.
 */
package com.ralmenix.smartcommunity.xmpp.iq;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

/**
 * 获取聊天室用户列表，返回包结果的filter
 */
public class GetMucMembersResponseIqFilter implements PacketFilter {
    private IQ srcIq;

    public GetMucMembersResponseIqFilter(IQ source){
        this.srcIq = source;
    }

    @Override
    public boolean accept(Packet packet) {
        // The type test runs first, so other packet kinds never reach the id comparison.
        return packet instanceof GetMucMembersResponseIq
                && packet.getPacketID().equals(srcIq.getPacketID());
    }
}
