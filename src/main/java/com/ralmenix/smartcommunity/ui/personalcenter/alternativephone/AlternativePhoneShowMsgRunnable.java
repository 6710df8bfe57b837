/*
 * Carries one message fixed at construction and, when run, passes it with the activity to
 * AlternativePhoneActivity_.callSuperShowMsg.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

class AlternativePhoneShowMsgRunnable
        implements Runnable {
    final AlternativePhoneActivity_ activity;
    final String message;

    AlternativePhoneShowMsgRunnable(AlternativePhoneActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        AlternativePhoneActivity_.callSuperShowMsg(this.activity, this.message);
    }
}
