/*
 * Runnable that captures an activity and a tip message when it is built; running it passes both to
 * OpenExtensionActivity_.callSuperShowTips.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

class OpenExtensionShowTips implements Runnable {
    final OpenExtensionActivity_ activity;
    final String message;

    OpenExtensionShowTips(OpenExtensionActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        OpenExtensionActivity_.callSuperShowTips(activity, message);
    }
}
