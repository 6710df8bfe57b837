package com.ralmenix.smartcommunity.ui.registerdoorguard;

/**
 * Runnable holding a base showTips call; the message is fixed when the runnable is built.
 */
class BindRoomGuideShowTipsRunnable implements Runnable {
    final BindRoomGuideActivity_ activity;
    final String message;

    BindRoomGuideShowTipsRunnable(final BindRoomGuideActivity_ activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        BindRoomGuideActivity_.invokeSuperShowTips(activity, message);
    }
}
