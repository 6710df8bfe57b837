/*
 * Posted by NoDisturbingActivity_.showTips; when run on the main looper it passes the held value
 * to reloadState, which calls the base showTips.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class NoDisturbingShowTipsTask implements Runnable {
    final NoDisturbingActivity_ activity;
    final String value;

    NoDisturbingShowTipsTask(NoDisturbingActivity_ activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        activity.reloadState(value);
    }
}
