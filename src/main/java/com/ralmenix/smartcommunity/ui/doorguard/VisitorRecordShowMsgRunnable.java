package com.ralmenix.smartcommunity.ui.doorguard;

/**
 * Defers callSuperShowMsg with text captured at construction, so it can be posted and run later.
 */
class VisitorRecordShowMsgRunnable implements Runnable {
    final VisitorRecordActivity_ activity;
    final String text;

    VisitorRecordShowMsgRunnable(VisitorRecordActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        VisitorRecordActivity_.callSuperShowMsg(activity, text);
    }
}
