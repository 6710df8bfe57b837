/*
 * Runnable that defers a call to OpenExtensionActivity_.callSuperHidProgress for the stored
 * activity until it is run.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

class OpenExtensionHideProgress implements Runnable {
    final OpenExtensionActivity_ activity;

    OpenExtensionHideProgress(OpenExtensionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OpenExtensionActivity_.callSuperHidProgress(activity);
    }
}
