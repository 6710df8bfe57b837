/*
 * Holds a message fixed at construction and shows it through the target activity's showMsg when
 * the Runnable runs.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

class FamilyTelMntMsgRunnable implements Runnable {
    final FamilyTelMntActivity_ target;
    final String message;

    FamilyTelMntMsgRunnable(FamilyTelMntActivity_ activity, String message) {
        this.target = activity;
        this.message = message;
    }

    @Override
    public void run() {
        this.target.showMsg(this.message);
    }
}
