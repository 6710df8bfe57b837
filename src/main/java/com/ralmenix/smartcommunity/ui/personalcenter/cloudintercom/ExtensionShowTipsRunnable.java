package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

/**
 * Holds the activity and the message so that the call can be run later by whoever executes this
 * Runnable.
 */
class ExtensionShowTipsRunnable implements Runnable {
    final ExtensionActivity_ activity;
    final String message;

    ExtensionShowTipsRunnable(ExtensionActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // Goes through the static accessor rather than a public method on the activity.
        ExtensionActivity_.callSuperShowTips(activity, message);
    }
}
