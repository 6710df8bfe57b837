package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

/**
 * Defers callSuperHidProgress on the given activity until this runnable runs.
 */
class SwitchHouseHideProgressRunnable implements Runnable {
    final SwitchHouseActivity_ activity;
    SwitchHouseHideProgressRunnable(final SwitchHouseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SwitchHouseActivity_.callSuperHidProgress(activity);
    }
}
