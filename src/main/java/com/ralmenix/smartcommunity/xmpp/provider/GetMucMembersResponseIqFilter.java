/*
 * Accepts only a GetMucMembersResponseIq whose packet ID equals the ID of the request passed in. A
 * listener that uses this filter therefore sees just the reply to that one request and ignores
 * every other stanza.
 */
package com.ralmenix.smartcommunity.xmpp.provider;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import com.ralmenix.smartcommunity.xmpp.iq.GetMucMembersResponseIq;

public class GetMucMembersResponseIqFilter implements PacketFilter {

	private IQ srcIq;

	public GetMucMembersResponseIqFilter(IQ srcIq) {
		this.srcIq = srcIq;
	}

	@Override
	public boolean accept(Packet packet) {
		if (!(packet instanceof GetMucMembersResponseIq)) {
			return false;
		}
		if (packet.getPacketID().equals(srcIq.getPacketID())) {
			return true;
		}
		return false;
	}
}
