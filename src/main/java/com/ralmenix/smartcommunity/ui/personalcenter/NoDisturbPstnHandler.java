/*
 * Handler whose every message, whatever its content, runs submitSettings on the activity. Message
 * 0 is used only so scheduleSubmit can cancel a pending one.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.os.Handler;
import android.os.Message;

class NoDisturbPstnHandler extends Handler {
    final NoDisturbPstnActivity activity;

    NoDisturbPstnHandler(final NoDisturbPstnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.submitSettings();
    }
}
