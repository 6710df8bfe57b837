/*
 * Carries one message fixed at construction and, when run, passes it with the activity to
 * AddAlternativePhoneActivity_.callSuperShowTips.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

class AddPhoneShowTipsRunnable
        implements Runnable {
    final AddAlternativePhoneActivity_ activity;
    final String message;

    AddPhoneShowTipsRunnable(AddAlternativePhoneActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        AddAlternativePhoneActivity_.callSuperShowTips(this.activity, this.message);
    }
}
