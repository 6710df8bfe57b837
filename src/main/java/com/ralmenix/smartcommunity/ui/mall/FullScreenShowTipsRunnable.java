/*
 * Keeps the activity and the text until the posted task runs, then calls the static bridge so the
 * superclass showTips runs, not the posting override.
 */
package com.ralmenix.smartcommunity.ui.mall;

/**
 * Defers FullScreenWebActivity_.callSuperShowTips with the text captured at construction.
 */
class FullScreenShowTipsRunnable implements Runnable {
    final FullScreenWebActivity_ activity;
    final String text;

    FullScreenShowTipsRunnable(FullScreenWebActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        FullScreenWebActivity_.callSuperShowTips(activity, text);
    }
}
