/*
 * Handles every message, whatever its what or payload, by making NoDisturbingActivity save the
 * time range on this handler's thread.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.os.Handler;
import android.os.Message;

class NoDisturbingHandler extends Handler {
    final NoDisturbingActivity activity;

    NoDisturbingHandler(NoDisturbingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.saveTimeRange();
    }
}
