/*
 * Runnable that captures an activity and a message when it is built, and when run passes both
 * unchanged to LocalNotDisturbingActivity_.callSuperShowTips.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class LocalNotDisturbingShowTipsTask implements Runnable {

    final LocalNotDisturbingActivity_ activity;
    final String message;

    LocalNotDisturbingShowTipsTask(LocalNotDisturbingActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        LocalNotDisturbingActivity_.callSuperShowTips(activity, message);
    }
}
