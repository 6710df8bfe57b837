package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

/**
 * Defers access$6300 on the given activity until this runnable runs.
 */
class SwitchHouseRefreshRunnable implements Runnable {
    final SwitchHouseActivity_ activity;
    SwitchHouseRefreshRunnable(final SwitchHouseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SwitchHouseActivity_.access$6300(activity);
    }
}
