// Stand-in for Xiaomi push (com.xiaomi.push.service.receivers): the SDK pings its push server on a
// timer; there is no server here, so a tick needs nothing.
package com.xiaomi.push.service.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
