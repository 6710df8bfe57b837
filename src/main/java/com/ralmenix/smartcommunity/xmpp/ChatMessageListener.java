/*
 * Stores a chat message once its attached file has downloaded, then notifies the user. It takes
 * the message time from a delay extension, builds the content as path;body, resolves the group
 * sender, writes the row through insertChatMessage, and notifies for subject types 1 and 2.
 */
package com.ralmenix.smartcommunity.xmpp;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.packet.DelayInformation;

class ChatMessageListener implements FileDownloadTask.DownloadCallback {
	final XmppConnectionManager xmppManager;

	ChatMessageListener(XmppConnectionManager xmppManager) {
		this.xmppManager = xmppManager;
	}

	@Override
	public void onDownloadFinished(FileDownloadTask task, Message message) {

		long ts = System.currentTimeMillis();

		// Prefers the XEP-0203 delay element and falls back to legacy jabber:x:delay. Without
		// either it uses the current time.
		DelayInformation inf = (DelayInformation) message.getExtension("delay",
				"urn:xmpp:delay");
		if (inf == null) {
			inf = (DelayInformation) message.getExtension("x",
					"jabber:x:delay");
		}
		long timestamp;
		if (inf != null) {
			timestamp = inf.getStamp().getTime();
		} else {
			timestamp = System.currentTimeMillis();
		}
		// The subject must be a decimal integer, or parseInt throws before anything is stored.
		int type = Integer.parseInt(message.getSubject());
		String localPath = task.getFile().getAbsolutePath();
		String content = localPath + ";" + message.getBody();
		String fromJID = null;
		fromJID = xmppManager.parseBareJidUser(message.getFrom());

		String groupChat = message.getFrom();
		boolean isGroupChat = (message.getType() == Message.Type.groupchat);
		if (isGroupChat && groupChat.indexOf("/") != -1) {
			// 群聊的话远端发过来的消息的from的jid格式是，xxx@groupJid/alias
			groupChat = groupChat.substring(groupChat.indexOf("/") + 1) + "@"
					+ this.xmppManager.mConnection.getServiceName();
		} else {
			groupChat = null;
		}

		// 写入消息内容到数据库
		this.xmppManager
				.insertChatMessage(type, 0, fromJID, content,
						0, timestamp, message.getPacketID(), groupChat);
		// Subject values other than 1 and 2 are stored without a notification.
		int ctype = Integer.parseInt(message.getSubject());
		// 发出通知
		if (ctype == 1) {
			this.xmppManager.xmppService.notifyNewMessage(fromJID, "给你发了一条语音消息");
		} else if (ctype == 2) {
			this.xmppManager.xmppService.notifyNewMessage(fromJID, "给你发了一条图片消息");
		}
	}
}
