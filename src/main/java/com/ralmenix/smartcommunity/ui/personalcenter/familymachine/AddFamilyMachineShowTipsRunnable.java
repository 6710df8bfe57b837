package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

/**
 * Holds the message given at construction and shows it through the base showTips when run.
 */
class AddFamilyMachineShowTipsRunnable implements Runnable {
    final AddFamilyMachineActivity_ activity;
    final String message;

    AddFamilyMachineShowTipsRunnable(final AddFamilyMachineActivity_ addFamilyMachineActivity_, final String str) {
        this.activity = addFamilyMachineActivity_;
        this.message = str;
    }

    public void run() {
        AddFamilyMachineActivity_.callSuperShowTips(this.activity, this.message);
    }
}
