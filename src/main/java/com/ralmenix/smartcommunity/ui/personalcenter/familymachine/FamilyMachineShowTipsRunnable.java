package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

/**
 * Holds the message given at construction and shows it via the base showTips when run.
 */
class FamilyMachineShowTipsRunnable implements Runnable {
    final FamilyMachineActivity_ activity;
    final String message;

    FamilyMachineShowTipsRunnable(final FamilyMachineActivity_ familyMachineActivity_, final String str) {
        this.activity = familyMachineActivity_;
        this.message = str;
    }

    public void run() {
        FamilyMachineActivity_.callSuperShowTips(this.activity, this.message);
    }
}
