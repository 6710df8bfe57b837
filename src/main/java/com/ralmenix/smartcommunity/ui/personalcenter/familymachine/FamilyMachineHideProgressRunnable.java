package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

/**
 * Hides the progress through the base hidProgress when run.
 */
class FamilyMachineHideProgressRunnable implements Runnable {
    final FamilyMachineActivity_ activity;

    FamilyMachineHideProgressRunnable(final FamilyMachineActivity_ familyMachineActivity_) {
        this.activity = familyMachineActivity_;
    }

    public void run() {
        FamilyMachineActivity_.callSuperHidProgress(this.activity);
    }
}
