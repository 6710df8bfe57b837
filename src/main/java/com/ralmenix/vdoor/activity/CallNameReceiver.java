/*
 * Handles the call-name reply broadcast: stores the "key_call_name" extra in cachedCallName, so
 * report() can replay it to later fragments, and records it on callObservable now.
 */
package com.ralmenix.vdoor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CallNameReceiver extends BroadcastReceiver {
    final SipCallActivity activity;

    CallNameReceiver(SipCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.cachedCallName = intent.getStringExtra("key_call_name");
        activity.callObservable.recordType(SipCallActivity.EVENT_CALL_NAME, activity.cachedCallName);
    }
}
