/*
 * Reacts when the XMPP connection closes with an error. It shows the error text as a notification
 * and disconnects the service. On a stream conflict, where the account was signed in elsewhere, it
 * calls MerchantApp.sendInitMessage. The other callbacks do nothing.
 */
package com.ralmenix.smartcommunity.xmpp;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.util.DebugLog;

import org.jivesoftware.smack.ConnectionListener;

class XmppConnectionListener implements ConnectionListener {
	final XmppConnectionManager xmppManager;

	XmppConnectionListener(XmppConnectionManager xmppManager) {
		this.xmppManager = xmppManager;
	}

	@Override
	public void connectionClosed() {

	}

	@Override
	public void connectionClosedOnError(Exception e) {
		// Notification failures are swallowed so that the disconnect below always runs.
		try {
			DebugLog.error(XmppConnectionManager.TAG, "mService:" + xmppManager.xmppService);
			xmppManager.xmppService.showInviteNotification(e.getMessage());
		} catch (Exception e1) {
		}
		xmppManager.xmppService.disconnect();
		// The null check lets an exception with no message skip the conflict test instead of
		// throwing.
		if (e.getMessage() != null && e.getMessage().contains("conflict")) {
			DebugLog.error(XmppConnectionManager.TAG, "被挤下线");
			try {
				MerchantApp.getInstance().sendInitMessage();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	@Override
	public void reconnectingIn(int seconds) {
	}

	@Override
	public void reconnectionFailed(Exception e) {
	}

	@Override
	public void reconnectionSuccessful() {
	}

}
