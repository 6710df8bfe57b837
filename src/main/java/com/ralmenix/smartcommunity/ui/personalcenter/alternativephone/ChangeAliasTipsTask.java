package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

/**
 * Posted to the main looper; shows the message through the base showMsg via the subclass entry
 * point.
 */
class ChangeAliasTipsTask implements Runnable {
    final ChangeAliasNameActvity_ activity;
    final String message;

    ChangeAliasTipsTask(ChangeAliasNameActvity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        ChangeAliasNameActvity_.superShowMsg(activity, message);
    }
}
