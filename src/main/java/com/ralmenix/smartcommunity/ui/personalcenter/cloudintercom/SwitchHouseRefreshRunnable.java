package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

/**
 * Defers callSuperShowHouses on the given activity until this runnable runs.
 */
class SwitchHouseRefreshRunnable implements Runnable {
    final SwitchHouseActivity_ activity;
    SwitchHouseRefreshRunnable(final SwitchHouseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SwitchHouseActivity_.callSuperShowHouses(activity);
    }
}
