/*
 * Holds the room list that answers a GetMyMucsRequestIq, in the same namespace.
 * GetMyMucsResponseIqProvider fills it through addRoom as it reads each room element.
 * getChildElementXML writes the list back as room elements that carry the same five attributes the
 * provider reads.
 */
package com.ralmenix.smartcommunity.xmpp.provider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.IQ;

public class GetMyMucsResponseIq extends IQ {

	public static final String NAMESPACE = "cn.kinglian.openfire.GetMyMucsIq";
	public static final String ELEMEMT = "query";
	/**
	 * Rooms stay in arrival order. getRooms returns this same list, so changes a caller makes to
	 * it show up in the XML.
	 */
	private List<ChatRoom> rooms = new ArrayList<ChatRoom>();

	public void addRoom(ChatRoom room) {
		rooms.add(room);
	}

	@Override
	public String getChildElementXML() {
		StringBuilder xml = new StringBuilder();
		xml.append("<" + ELEMEMT + " xmlns=\"" + NAMESPACE + "\" >");
		for (ChatRoom room : rooms) {
			// Each value is joined into the attribute text directly, so a null field is written as
			// the word null; for example, a room with no subject gives subject="null".
			xml.append("<room ");
			xml.append("name=\"" + room.getName() + "\" ");
			xml.append("jid=\"" + room.getJid() + "\" ");
			xml.append("subject=\"" + room.getSubject()+ "\" ");
			xml.append("description=\"" + room.getDescription() + "\" ");
			xml.append("occupantsCount=\"" + room.getOccupantsCount() + "\" ");
			xml.append(" />");
		}
		xml.append("</" + ELEMEMT + ">");
		return xml.toString();
	}

	public List<ChatRoom> getRooms() {
		return rooms;
	}

	/**
	 * Serializable value bean for one room. occupantsCount keeps the attribute text rather than a
	 * number, so a caller has to parse it before doing arithmetic.
	 */
	public static class ChatRoom implements Serializable {
		private static final long serialVersionUID = -2495292091142570395L;
		private String name;
		private String jid;
		private String occupantsCount;
		private String description;
		private String subject;

		public String getDescription() {
			return description;
		}

		public String getJid() {
			return jid;
		}

		public String getName() {
			return name;
		}

		public String getOccupantsCount() {
			return occupantsCount;
		}

		public String getSubject() {
			return subject;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setJid(String jid) {
			this.jid = jid;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setOccupantsCount(String occupantsCount) {
			this.occupantsCount = occupantsCount;
		}

		public void setSubject(String subject) {
			this.subject = subject;
		}
		@Override
		public String toString() {
			return "ChatRoom [name=" + name + ", jid=" + jid
					+ ", occupantsCount=" + occupantsCount + ", description="
					+ description + ", subject=" + subject + "]";
		}
	}
}
