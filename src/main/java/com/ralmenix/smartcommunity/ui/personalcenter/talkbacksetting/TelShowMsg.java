/*
 * Runnable holding an activity and a message; running it passes both to
 * AddTelephoneActivity_.callSuperShowMsg.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

class TelShowMsg implements Runnable {
    final AddTelephoneActivity_ activity;
    final String message;

    TelShowMsg(AddTelephoneActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        AddTelephoneActivity_.callSuperShowMsg(activity, message);
    }
}
