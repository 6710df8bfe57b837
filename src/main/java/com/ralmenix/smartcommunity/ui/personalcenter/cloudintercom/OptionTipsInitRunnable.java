package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

/**
 * Defers OptionTipsActivity_.callSuperHidProgress for the captured activity.
 */
class OptionTipsInitRunnable implements Runnable {
    final OptionTipsActivity_ activity;

    OptionTipsInitRunnable(OptionTipsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OptionTipsActivity_.callSuperHidProgress(activity);
    }
}
