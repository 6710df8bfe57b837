/*
 * Receives the bound XMPP service and publishes it through TalkbackReceiver's static xmppService
 * field. On disconnect it clears the service's connection listener and then nulls that field.
 */
package com.ralmenix.smartcommunity.receiver;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ralmenix.smartcommunity.service.XMPPService;

final class TalkbackServiceConnection implements ServiceConnection {

    TalkbackServiceConnection() {
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        TalkbackReceiver.xmppService = ((XMPPService.LocalBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // The listener is cleared before the reference is dropped, because afterwards the service
        // is no longer reachable from here.
        TalkbackReceiver.xmppService.clearConnectionListener();
        TalkbackReceiver.xmppService = null;
    }

}
