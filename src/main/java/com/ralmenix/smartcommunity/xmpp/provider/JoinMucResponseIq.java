/*
 * Builds an IQ whose query element in the JoinMUCIQ namespace carries a room JID and then a user
 * JID as two child elements. The class sets no IQ type. Both values come only from the setters, so
 * they stay null until set.
 */
package com.ralmenix.smartcommunity.xmpp.provider;

import org.jivesoftware.smack.packet.IQ;

public class JoinMucResponseIq extends IQ {

	public static final String NAMESPACE = "cn.kinglian.openfire.JoinMUCIQ";
	public static final String ELEMEMT = "query";
	private String roomJid;
	private String userJid;

	public static final String ROOMJID = "roomJid";
	public static final String USERJID = "userJid";

	@Override
	public String getChildElementXML() {
		StringBuilder children = new StringBuilder();
		children.append("<" + ROOMJID + ">").append(roomJid)
				.append("</" + ROOMJID + ">");
		// An unset JID is written as the text null, e.g. <userJid>null</userJid>.
		children.append("<" + USERJID + ">").append(userJid)
				.append("</" + USERJID + ">");
		String origin = "<" + ELEMEMT + " xmlns=\"" + NAMESPACE + "\" >";
		StringBuilder xml = new StringBuilder(origin);
		xml.append(children);
		xml.append("</" + ELEMEMT + ">");
		return xml.toString();
	}

	public String getRoomJid() {
		return roomJid;
	}

	public String getUserJid() {
		return userJid;
	}

	public void setRoomJid(String roomJid) {
		this.roomJid = roomJid;
	}

	public void setUserJid(String userJid) {
		this.userJid = userJid;
	}
}
