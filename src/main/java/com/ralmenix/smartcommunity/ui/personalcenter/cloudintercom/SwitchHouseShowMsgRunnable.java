package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

/**
 * Defers SwitchHouseActivity_.callSuperShowMsg with the activity and text captured for the later run.
 */
class SwitchHouseShowMsgRunnable implements Runnable {
    final SwitchHouseActivity_ activity;
    final String message;

    SwitchHouseShowMsgRunnable(SwitchHouseActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        SwitchHouseActivity_.callSuperShowMsg(activity, message);
    }
}
