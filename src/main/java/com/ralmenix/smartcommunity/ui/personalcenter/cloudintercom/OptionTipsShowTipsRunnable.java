package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

/**
 * Defers OptionTipsActivity_.callSuperShowTips with the activity and text captured for the later run.
 */
class OptionTipsShowTipsRunnable implements Runnable {
    final OptionTipsActivity_ activity;
    final String message;

    OptionTipsShowTipsRunnable(OptionTipsActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        OptionTipsActivity_.callSuperShowTips(activity, message);
    }
}
