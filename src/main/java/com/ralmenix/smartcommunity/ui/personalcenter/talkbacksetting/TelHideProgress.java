/*
 * Runnable that defers a call to AddTelephoneActivity_.callSuperHidProgress for the stored
 * activity until it is run.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

class TelHideProgress implements Runnable {
    final AddTelephoneActivity_ activity;

    TelHideProgress(AddTelephoneActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AddTelephoneActivity_.callSuperHidProgress(activity);
    }
}
