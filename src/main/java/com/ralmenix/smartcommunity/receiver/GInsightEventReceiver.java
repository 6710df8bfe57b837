/*
 * Receives broadcasts without acting on them: onReceive reads nothing from its context or intent
 * and returns at once.
 */
package com.ralmenix.smartcommunity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GInsightEventReceiver extends BroadcastReceiver {
    public static final String TAG = "GInsightEventReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
