package com.ralmenix.smartcommunity.ui.registerdoorguard;

/**
 * Runnable holding a base showMsg call; the message is fixed when the runnable is built.
 */
class BindRoomGuideShowMsgRunnable implements Runnable {
    final BindRoomGuideActivity_ activity;
    final String message;

    BindRoomGuideShowMsgRunnable(final BindRoomGuideActivity_ activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        BindRoomGuideActivity_.invokeSuperShowMsg(activity, message);
    }
}
