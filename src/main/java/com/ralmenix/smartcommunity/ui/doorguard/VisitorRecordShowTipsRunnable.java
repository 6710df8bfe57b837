package com.ralmenix.smartcommunity.ui.doorguard;

/**
 * Defers callSuperShowTips with text captured at construction, so it can be posted and run later.
 */
class VisitorRecordShowTipsRunnable implements Runnable {
    final VisitorRecordActivity_ activity;
    final String text;

    VisitorRecordShowTipsRunnable(VisitorRecordActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        VisitorRecordActivity_.callSuperShowTips(activity, text);
    }
}
