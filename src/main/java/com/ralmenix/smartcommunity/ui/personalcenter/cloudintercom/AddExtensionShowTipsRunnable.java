package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

/**
 * Defers callSuperShowTips on the activity, with the serial fixed at construction.
 */
class AddExtensionShowTipsRunnable implements Runnable {
    final AddExtensionActivity_ activity;
    final String serial;
    AddExtensionShowTipsRunnable(final AddExtensionActivity_ activity, final String serial) {
        this.activity = activity;
        this.serial = serial;
    }

    @Override
    public void run() {
        AddExtensionActivity_.callSuperShowTips(activity, serial);
    }
}
