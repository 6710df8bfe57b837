/*
 * Runnable that defers a call to AddTelephoneActivity_.callSuperRefreshOnResume for the stored
 * activity until it is run.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

class TelRefreshOnResume implements Runnable {
    final AddTelephoneActivity_ activity;

    TelRefreshOnResume(AddTelephoneActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AddTelephoneActivity_.callSuperRefreshOnResume(activity);
    }
}
