/*
 * Runnable that, when run, calls OptionTipsActivity_.callSuperHidProgress on the captured
 * activity, reaching the superclass hidProgress without reposting to the handler.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

/**
 * Defers OptionTipsActivity_.callSuperHidProgress for the captured activity.
 */
class OptionTipsHideProgressRunnable implements Runnable {
    final OptionTipsActivity_ activity;

    OptionTipsHideProgressRunnable(OptionTipsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OptionTipsActivity_.callSuperHidProgress(activity);
    }
}
