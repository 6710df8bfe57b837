/*
 * Runnable that defers a call to PSTNPhoneSettingActivity_.callSuperHidProgress for the stored
 * activity until it is run.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

class PstnHideProgress implements Runnable {
    final PSTNPhoneSettingActivity_ activity;

    PstnHideProgress(PSTNPhoneSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PSTNPhoneSettingActivity_.callSuperHidProgress(activity);
    }
}
