/*
 * Runnable that defers a call to OpenExtensionActivity_.callSuperStartCountdown for the stored
 * activity until it is run.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

class OpenExtensionCountdown implements Runnable {
    final OpenExtensionActivity_ activity;

    OpenExtensionCountdown(OpenExtensionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OpenExtensionActivity_.callSuperStartCountdown(activity);
    }
}
