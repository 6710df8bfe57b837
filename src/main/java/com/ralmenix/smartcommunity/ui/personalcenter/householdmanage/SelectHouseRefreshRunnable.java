package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

/**
 * Runnable wrapper so the base refreshRoomList can be posted and run later for the captured activity.
 */
class SelectHouseRefreshRunnable implements Runnable {
    final SelectHouseActivity_ activity;

    SelectHouseRefreshRunnable(SelectHouseActivity_ selectHouseActivity_) {
        this.activity = selectHouseActivity_;
    }

    @Override
    public void run() {
        SelectHouseActivity_.callSuperRefreshRoomList(this.activity);
    }
}
