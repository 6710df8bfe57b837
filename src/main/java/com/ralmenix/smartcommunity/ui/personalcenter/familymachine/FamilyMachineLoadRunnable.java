package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

/**
 * Calls load on the generated activity when run.
 */
class FamilyMachineLoadRunnable implements Runnable {
    final FamilyMachineActivity_ activity;

    FamilyMachineLoadRunnable(final FamilyMachineActivity_ familyMachineActivity_) {
        this.activity = familyMachineActivity_;
    }

    public void run() {
        this.activity.load();
    }
}
