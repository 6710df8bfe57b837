package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

/**
 * Hides the progress through the base hidProgress when run, so it can be posted.
 */
class AddFamilyMachineHideProgressRunnable implements Runnable {
    final AddFamilyMachineActivity_ activity;

    AddFamilyMachineHideProgressRunnable(final AddFamilyMachineActivity_ addFamilyMachineActivity_) {
        this.activity = addFamilyMachineActivity_;
    }

    public void run() {
        AddFamilyMachineActivity_.callSuperHidProgress(this.activity);
    }
}
