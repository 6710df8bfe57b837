package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

/**
 * Defers callSuperShowHouses on the given activity until this runnable runs.
 */
class SwitchHouseShowHousesRunnable implements Runnable {
    final SwitchHouseActivity_ activity;
    SwitchHouseShowHousesRunnable(final SwitchHouseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SwitchHouseActivity_.callSuperShowHouses(activity);
    }
}
