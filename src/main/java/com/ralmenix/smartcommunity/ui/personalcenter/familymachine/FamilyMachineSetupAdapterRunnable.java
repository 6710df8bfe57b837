/*
 * Lets the activity's base setupAdapter be handed to a handler and run later, with the activity
 * held until then.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

/**
 * Runs the base setupAdapter when run.
 */
class FamilyMachineSetupAdapterRunnable implements Runnable {
    final FamilyMachineActivity_ activity;

    FamilyMachineSetupAdapterRunnable(final FamilyMachineActivity_ familyMachineActivity_) {
        this.activity = familyMachineActivity_;
    }

    public void run() {
        FamilyMachineActivity_.callSuperSetupAdapter(this.activity);
    }
}
