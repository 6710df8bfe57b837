/*
 * When run, hands its activity to AlternativePhoneActivity_.callSuperHidProgress to hide the
 * progress indicator; it holds no other state.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

class AlternativePhoneHideProgressRunnable
        implements Runnable {
    final AlternativePhoneActivity_ activity;

    AlternativePhoneHideProgressRunnable(AlternativePhoneActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlternativePhoneActivity_.callSuperHidProgress(this.activity);
    }
}
