/*
 * Receives connectivity broadcasts and hands each intent to its NetworkMonitor.
 */
package com.ralmenix.vdoor.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConnectivityReceiver extends BroadcastReceiver {
    final NetworkMonitor monitor;

    ConnectivityReceiver(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        monitor.onConnectivityIntent(intent);
    }
}
