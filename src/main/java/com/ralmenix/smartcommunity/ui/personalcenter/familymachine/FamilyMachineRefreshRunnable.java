package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

/**
 * Calls refresh on the generated activity when run.
 */
class FamilyMachineRefreshRunnable implements Runnable {
    final FamilyMachineActivity_ activity;

    FamilyMachineRefreshRunnable(final FamilyMachineActivity_ familyMachineActivity_) {
        this.activity = familyMachineActivity_;
    }

    public void run() {
        this.activity.refresh();
    }
}
