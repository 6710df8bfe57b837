package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

/**
 * Runnable that passes the captured message to AddTelephoneActivity_.callSuperShowTips whenever it is
 * run.
 */
class TelShowTips implements Runnable {
    final AddTelephoneActivity_ activity;
    final String message;

    TelShowTips(AddTelephoneActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // The message is captured at construction and is not changed afterwards.
        AddTelephoneActivity_.callSuperShowTips(activity, message);
    }
}
