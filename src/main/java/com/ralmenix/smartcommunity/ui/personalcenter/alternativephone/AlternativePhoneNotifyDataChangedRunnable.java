package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

/**
 * Runs notifyDataChanged's superclass version through the static bridge on the posting thread.
 */
class AlternativePhoneNotifyDataChangedRunnable
        implements Runnable {
    final AlternativePhoneActivity_ activity;

    AlternativePhoneNotifyDataChangedRunnable(AlternativePhoneActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlternativePhoneActivity_.callSuperNotifyDataChanged(this.activity);
    }
}
