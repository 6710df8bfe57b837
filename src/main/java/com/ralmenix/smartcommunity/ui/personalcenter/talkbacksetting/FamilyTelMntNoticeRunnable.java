/*
 * The notice text is captured at construction and handed to the target activity's showMsg each
 * time run is called.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

class FamilyTelMntNoticeRunnable implements Runnable {
    final FamilyTelMntActivity_ target;
    final String message;

    FamilyTelMntNoticeRunnable(FamilyTelMntActivity_ activity, String message) {
        this.target = activity;
        this.message = message;
    }

    @Override
    public void run() {
        this.target.showMsg(this.message);
    }
}
