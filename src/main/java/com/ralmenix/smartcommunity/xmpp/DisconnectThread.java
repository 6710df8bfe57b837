/*
 * Background thread that disconnects the manager's shared connection and then removes the feature
 * managers tied to that same connection object.
 */
package com.ralmenix.smartcommunity.xmpp;

import com.ralmenix.smartcommunity.util.DebugLog;

class DisconnectThread extends Thread {

    final XmppConnectionManager manager;

    DisconnectThread(XmppConnectionManager connectionManager) {
        manager = connectionManager;
    }

    @Override
    public void run() {
        DebugLog.debug(XmppConnectionManager.TAG,"断开服务器线程启动");
        manager.mConnection.disconnect();
        manager.removeFeatureManagers(manager.mConnection);

        DebugLog.debug(XmppConnectionManager.TAG,"断开服务器线程结束");
    }
}
