package com.ralmenix.smartcommunity.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralmenix.smartcommunity.util.DebugLog;

/**
 * Broadcast receiver that logs the received action and calls the service's logout; it does not
 * check the action, so any intent it receives triggers logout.
 */
class XmppLogoutReceiver extends BroadcastReceiver {
    final XMPPService service;

    XmppLogoutReceiver(XMPPService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.debug(XMPPService.logTag,"收到退出广播："+intent.getAction());
        service.logout();

    }
}
