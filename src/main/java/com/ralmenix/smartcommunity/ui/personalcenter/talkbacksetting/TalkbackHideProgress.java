/*
 * Runnable that defers a call to TalkbackSettingsActivity_.callSuperHidProgress for the stored
 * activity until it is run.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

class TalkbackHideProgress implements Runnable {
    final TalkbackSettingsActivity_ activity;

    TalkbackHideProgress(TalkbackSettingsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TalkbackSettingsActivity_.callSuperHidProgress(activity);
    }
}
