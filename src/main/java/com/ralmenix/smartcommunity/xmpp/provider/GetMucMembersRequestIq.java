/*
 * Builds an IQ get request that carries one room JID inside a query element of a custom namespace.
 * GetMucMembersResponseIqFilter picks out the reply by matching this request's packet ID.
 */
package com.ralmenix.smartcommunity.xmpp.provider;

import org.jivesoftware.smack.packet.IQ;

public class GetMucMembersRequestIq extends IQ {

	public static final String NAMESPACE = "cn.kinglian.openfire.GetMucMembersIq";
	public static final String ELEMEMT = "query";
	private String roomJid;

	public GetMucMembersRequestIq(String roomJid) {
		this.roomJid = roomJid;
		this.setType(Type.GET);
	}

	public static final String ROOMJID = "roomJid";

	@Override
	public String getChildElementXML() {
		// roomJid is appended as is, so an unset value is written as the text null, e.g.
		// <roomJid>null</roomJid>.
		StringBuilder children = new StringBuilder();
		children.append("<" + ROOMJID + ">").append(roomJid)
				.append("</" + ROOMJID + ">");
		String origin = "<" + ELEMEMT + " xmlns=\"" + NAMESPACE + "\" >";
		StringBuilder xml = new StringBuilder(origin);
		xml.append(children);
		xml.append("</" + ELEMEMT + ">");
		return xml.toString();
	}

	public String getRoomJid() {
		return roomJid;
	}

	public void setRoomJid(String roomJid) {
		this.roomJid = roomJid;
	}
}
