/*
 * Declares a broadcast receiver whose onReceive and private handleExtras have empty bodies, so
 * every broadcast it receives is ignored.
 */
package com.ralmenix.smartcommunity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class JPushReceiver extends BroadcastReceiver {
    private final String TAG = JPushReceiver.class.getSimpleName();

    public JPushReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    private void handleExtras(Context context, Bundle extras) {


    }
}
