package com.ralmenix.smartcommunity.ui.registerdoorguard;

/**
 * Runnable holding a base showMsg call; the message is fixed when the runnable is built.
 */
class BindRoomGuideMessageRunnable implements Runnable {
    final BindRoomGuideActivity_ activity;
    final String message;

    BindRoomGuideMessageRunnable(final BindRoomGuideActivity_ activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        BindRoomGuideActivity_.invokeSuperShowMsg(activity, message);
    }
}
