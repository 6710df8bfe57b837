package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

/**
 * Holds the activity and the message so that the call can be deferred to whichever thread runs
 * this Runnable.
 */
class ExtensionShowMsgRunnable implements Runnable {
    final ExtensionActivity_ activity;
    final String message;

    ExtensionShowMsgRunnable(ExtensionActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // Uses the static accessor on ExtensionActivity_ to reach its message display.
        ExtensionActivity_.callSuperShowMsg(activity, message);
    }
}
