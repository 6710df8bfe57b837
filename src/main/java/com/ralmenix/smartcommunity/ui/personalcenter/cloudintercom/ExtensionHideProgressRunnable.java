package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

/**
 * Defers callSuperHidProgress on the given activity until this runnable runs.
 */
class ExtensionHideProgressRunnable implements Runnable {
    final ExtensionActivity_ activity;
    ExtensionHideProgressRunnable(final ExtensionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ExtensionActivity_.callSuperHidProgress(activity);
    }
}
