/*
 * Keeps the activity and the title until the posted task runs, then calls the static bridge so the
 * superclass showMsg runs, not the posting override.
 */
package com.ralmenix.smartcommunity.ui.mall;

/**
 * Defers FullScreenWebActivity_.callSuperShowMsg with the title captured at construction.
 */
class FullScreenShowMsgRunnable implements Runnable {
    final FullScreenWebActivity_ activity;
    final String title;

    FullScreenShowMsgRunnable(FullScreenWebActivity_ activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void run() {
        FullScreenWebActivity_.callSuperShowMsg(activity, title);
    }
}
