package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

/**
 * Defers callSuperShowTips on the activity, with the serial fixed at construction.
 */
class SwitchHouseShowTipsRunnable implements Runnable {
    final SwitchHouseActivity_ activity;
    final String serial;
    SwitchHouseShowTipsRunnable(final SwitchHouseActivity_ activity, final String serial) {
        this.activity = activity;
        this.serial = serial;
    }

    @Override
    public void run() {
        SwitchHouseActivity_.callSuperShowTips(activity, serial);
    }
}
