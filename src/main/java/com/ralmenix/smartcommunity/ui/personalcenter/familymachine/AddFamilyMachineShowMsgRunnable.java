package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

/**
 * Holds the text given at construction and passes it to the base showMsg when run.
 */
class AddFamilyMachineShowMsgRunnable implements Runnable {
    final AddFamilyMachineActivity_ activity;
    final String message;

    AddFamilyMachineShowMsgRunnable(final AddFamilyMachineActivity_ addFamilyMachineActivity_, final String str) {
        this.activity = addFamilyMachineActivity_;
        this.message = str;
    }

    public void run() {
        AddFamilyMachineActivity_.callSuperShowMsg(this.activity, this.message);
    }
}
