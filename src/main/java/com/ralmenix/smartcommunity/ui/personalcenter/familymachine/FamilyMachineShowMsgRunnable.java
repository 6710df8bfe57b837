package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

/**
 * Holds the text given at construction and passes it to the base showMsg when run.
 */
class FamilyMachineShowMsgRunnable implements Runnable {
    final FamilyMachineActivity_ activity;
    final String message;

    FamilyMachineShowMsgRunnable(final FamilyMachineActivity_ familyMachineActivity_, final String str) {
        this.activity = familyMachineActivity_;
        this.message = str;
    }

    public void run() {
        FamilyMachineActivity_.callSuperShowMsg(this.activity, this.message);
    }
}
