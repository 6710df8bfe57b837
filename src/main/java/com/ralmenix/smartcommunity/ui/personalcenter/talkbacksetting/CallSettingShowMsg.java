/*
 * Runnable holding an activity and a message; running it passes both to
 * CallSettingActivity_.callSuperShowMsg.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

class CallSettingShowMsg implements Runnable {
    final CallSettingActivity_ activity;
    final String message;

    CallSettingShowMsg(CallSettingActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        CallSettingActivity_.callSuperShowMsg(activity, message);
    }
}
