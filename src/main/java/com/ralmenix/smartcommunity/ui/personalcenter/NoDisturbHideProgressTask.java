package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Defers the activity's hide-progress call with its message, so it can run later on the UI thread.
 */
class NoDisturbHideProgressTask implements Runnable {

    final NoDisturbPstnActivity_ activity;
    final String message;

    NoDisturbHideProgressTask(NoDisturbPstnActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        NoDisturbPstnActivity_.callSuperShowTips(activity, message);
    }
}
