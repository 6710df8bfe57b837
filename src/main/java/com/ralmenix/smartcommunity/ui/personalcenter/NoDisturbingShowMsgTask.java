/*
 * Posted by NoDisturbingActivity_.showMsg; when run on the main looper it passes the held value to
 * reload(String), which calls the base showMsg.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class NoDisturbingShowMsgTask implements Runnable {
    final NoDisturbingActivity_ activity;
    final String value;

    NoDisturbingShowMsgTask(NoDisturbingActivity_ activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        activity.reload(value);
    }
}
