/*
 * Runs on the UI thread to mirror a loaded call state onto the visitors checkbox. "1" checks it
 * and sets resumed to false, "0" unchecks it and sets resumed to true, and any other value changes
 * nothing.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

class SwitchStateRunnable implements Runnable {
    final CallStateContinuation continuation;
    final String callState;

    SwitchStateRunnable(CallStateContinuation callStateContinuation, String str) {
        this.continuation = callStateContinuation;
        this.callState = str;
    }

    @Override
    public void run() {
        if (this.callState.equals("1")) {
            this.continuation.activity.visitorsCheckBox.setChecked(true);
            this.continuation.activity.resumed = false;
        } else if (this.callState.equals("0")) {
            this.continuation.activity.visitorsCheckBox.setChecked(false);
            this.continuation.activity.resumed = true;
        }
    }
}
