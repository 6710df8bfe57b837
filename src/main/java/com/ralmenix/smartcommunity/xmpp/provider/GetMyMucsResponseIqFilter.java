/*
 * Accepts only a GetMyMucsResponseIq whose packet ID equals the ID of the request passed in. A
 * listener that uses this filter therefore sees just the reply to that one request.
 */
package com.ralmenix.smartcommunity.xmpp.provider;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

public class GetMyMucsResponseIqFilter implements PacketFilter {

	private IQ srcIq;

	public GetMyMucsResponseIqFilter(IQ srcIq) {
		this.srcIq = srcIq;
	}

	@Override
	public boolean accept(Packet packet) {
		if (!(packet instanceof GetMyMucsResponseIq)) {
			return false;
		}
		if (packet.getPacketID().equals(srcIq.getPacketID())) {
			return true;
		}
		return false;
	}
}
