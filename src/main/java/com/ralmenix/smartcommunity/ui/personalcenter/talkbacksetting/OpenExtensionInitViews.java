package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

/**
 * Runnable that triggers OpenExtensionActivity_'s view setup whenever it is run.
 */
class OpenExtensionInitViews implements Runnable {
    final OpenExtensionActivity_ activity;

    OpenExtensionInitViews(OpenExtensionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OpenExtensionActivity_.callSuperHidProgress(activity);
    }
}
