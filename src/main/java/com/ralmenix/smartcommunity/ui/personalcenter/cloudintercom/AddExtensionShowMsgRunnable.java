package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

/**
 * Defers callSuperShowMsg on the activity, with the serial fixed at construction.
 */
class AddExtensionShowMsgRunnable implements Runnable {
    final AddExtensionActivity_ activity;
    final String serial;
    AddExtensionShowMsgRunnable(final AddExtensionActivity_ activity, final String serial) {
        this.activity = activity;
        this.serial = serial;
    }

    @Override
    public void run() {
        AddExtensionActivity_.callSuperShowMsg(activity, serial);
    }
}
