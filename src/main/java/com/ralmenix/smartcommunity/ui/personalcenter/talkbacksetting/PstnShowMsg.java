/*
 * Runnable holding an activity and a message; running it passes both to
 * PSTNPhoneSettingActivity_.callSuperShowMsg.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

class PstnShowMsg implements Runnable {
    final PSTNPhoneSettingActivity_ activity;
    final String message;

    PstnShowMsg(PSTNPhoneSettingActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        PSTNPhoneSettingActivity_.callSuperShowMsg(activity, message);
    }
}
