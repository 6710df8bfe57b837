package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

/**
 * Defers callSuperHidProgress on the given activity until this runnable runs.
 */
class AddExtensionHideProgressRunnable implements Runnable {
    final AddExtensionActivity_ activity;
    AddExtensionHideProgressRunnable(final AddExtensionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AddExtensionActivity_.callSuperHidProgress(activity);
    }
}
