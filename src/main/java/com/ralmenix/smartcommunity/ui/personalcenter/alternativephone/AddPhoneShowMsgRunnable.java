/*
 * Carries one message fixed at construction and, when run, passes it with the activity to
 * AddAlternativePhoneActivity_.callSuperShowMsg.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

class AddPhoneShowMsgRunnable
        implements Runnable {
    final AddAlternativePhoneActivity_ activity;
    final String message;

    AddPhoneShowMsgRunnable(AddAlternativePhoneActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        AddAlternativePhoneActivity_.callSuperShowMsg(this.activity, this.message);
    }
}
