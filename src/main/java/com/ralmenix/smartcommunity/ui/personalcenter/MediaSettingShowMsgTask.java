/*
 * Keeps a text from construction and calls the activity's showMsg with it when run, so showing it
 * can be deferred.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class MediaSettingShowMsgTask implements Runnable {
    final MediaSettingActivity_ activity;
    final String text;

    MediaSettingShowMsgTask(MediaSettingActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.showMsg(text);
    }
}
