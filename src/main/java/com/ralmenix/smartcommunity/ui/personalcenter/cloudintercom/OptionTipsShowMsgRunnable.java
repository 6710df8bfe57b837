package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

/**
 * Defers OptionTipsActivity_.callSuperShowMsg with the activity and text captured for the later run.
 */
class OptionTipsShowMsgRunnable implements Runnable {
    final OptionTipsActivity_ activity;
    final String message;
    
    OptionTipsShowMsgRunnable(OptionTipsActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        OptionTipsActivity_.callSuperShowMsg(activity, message);
    }
}
