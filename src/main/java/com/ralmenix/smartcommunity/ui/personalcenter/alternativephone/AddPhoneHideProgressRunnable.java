/*
 * When run, hands its activity to AddAlternativePhoneActivity_.callSuperHidProgress to hide the
 * progress indicator; it holds no other state.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

class AddPhoneHideProgressRunnable
        implements Runnable {
    final AddAlternativePhoneActivity_ activity;

    AddPhoneHideProgressRunnable(AddAlternativePhoneActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AddAlternativePhoneActivity_.callSuperHidProgress(this.activity);
    }
}
