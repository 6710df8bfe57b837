/*
 * Runnable holding an activity and a message; running it passes both to
 * TalkbackSettingsActivity_.callSuperShowMsg.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

class TalkbackShowMsg implements Runnable {
    final TalkbackSettingsActivity_ activity;
    final String message;

    TalkbackShowMsg(TalkbackSettingsActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        TalkbackSettingsActivity_.callSuperShowMsg(activity, message);
    }
}
