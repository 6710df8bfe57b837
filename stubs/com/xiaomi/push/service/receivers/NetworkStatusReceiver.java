// Stand-in for Xiaomi push (com.xiaomi.push.service.receivers): the SDK reconnects its push channel on
// network changes; there is no channel here, so a change needs nothing.
package com.xiaomi.push.service.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
