/*
 * Carries one message fixed at construction and, when run, passes it with the activity to
 * AlternativePhoneActivity_.callSuperShowTips.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

class AlternativePhoneShowTipsRunnable
        implements Runnable {
    final AlternativePhoneActivity_ activity;
    final String message;

    AlternativePhoneShowTipsRunnable(AlternativePhoneActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        AlternativePhoneActivity_.callSuperShowTips(this.activity, this.message);
    }
}
