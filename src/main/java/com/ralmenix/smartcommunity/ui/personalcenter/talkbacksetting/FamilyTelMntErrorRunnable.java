/*
 * Keeps a target activity and an error message from construction; when run, it shows that message
 * through the activity's showMsg.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

class FamilyTelMntErrorRunnable implements Runnable {
    final FamilyTelMntActivity_ target;
    final String message;

    FamilyTelMntErrorRunnable(FamilyTelMntActivity_ activity, String message) {
        this.target = activity;
        this.message = message;
    }

    @Override
    public void run() {
        this.target.showMsg(this.message);
    }
}
