package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

/**
 * Calls refresh on the activity when run, so the refresh can be posted.
 */
class AddFamilyMachineRefreshRunnable implements Runnable {
    final AddFamilyMachineActivity_ activity;

    AddFamilyMachineRefreshRunnable(final AddFamilyMachineActivity_ addFamilyMachineActivity_) {
        this.activity = addFamilyMachineActivity_;
    }

    public void run() {
        this.activity.refresh();
    }
}
