package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

/**
 * Defers callSuperHidProgress on the given activity until this runnable runs.
 */
class AddExtensionLoadRunnable implements Runnable {
    final AddExtensionActivity_ activity;
    AddExtensionLoadRunnable(final AddExtensionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AddExtensionActivity_.callSuperHidProgress(activity);
    }
}
