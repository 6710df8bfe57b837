/*
 * Background thread that logs in over XMPP. It schedules a roster refresh, replaces the service's
 * xmppClient with a new connection manager and logs in. On success it schedules the offline check.
 * A false result or an XmppException shows an invite notification with the reason. On every exit
 * it clears service.loginThread while holding connectLock.
 */
package com.ralmenix.smartcommunity.service;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.xmpp.XmppConnectionManager;
import com.ralmenix.smartcommunity.xmpp.XmppException;

class XmppConnectThread extends Thread {
    final String username;
    final String password;
    final XMPPService service;

    XmppConnectThread(XMPPService service, String username, String password) {
        this.service = service;
        this.username = username;
        this.password = password;
    }

    @Override
    public void run() {
        try {
            // The roster refresh is scheduled before the connection exists, so it is queued
            // whether or not the login succeeds.
            service.scheduleRosterRefresh();
            service.xmppClient = new XmppConnectionManager(service);
            if (service.xmppClient.login(username, password)) {
                DebugLog.info(XMPPService.logTag, "登陆成功");
                service.scheduleOfflineCheck();
            } else {
                DebugLog.info(XMPPService.logTag, "登陆失败");
                service.showInviteNotification("login failed");
            }
        } catch (XmppException e) {
            String err = e.getLocalizedMessage();
            if (e.getCause() != null) {
                // The cause's message goes on a new line, so an exception "timeout" caused by
                // "refused" shows "timeout\nrefused".
                err += "\n" + e.getCause().getLocalizedMessage();
            }
            service.showInviteNotification(err);
            DebugLog.info(XMPPService.logTag, "XMPPException in doConnect():");
            e.printStackTrace();
        } finally {
            if (service.loginThread != null) {
                synchronized (service.connectLock) {
                    service.loginThread = null;
                }
            }
        }
    }
}
