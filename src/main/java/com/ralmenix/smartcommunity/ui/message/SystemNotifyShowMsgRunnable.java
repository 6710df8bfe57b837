/*
 * Runnable that stores a message text and, when run, passes it with the held activity to
 * SystemNotifyActivity_.callSuperShowMsg.
 */
package com.ralmenix.smartcommunity.ui.message;

class SystemNotifyShowMsgRunnable implements Runnable {
    final SystemNotifyActivity_ activity;
    final String text;

    SystemNotifyShowMsgRunnable(SystemNotifyActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        SystemNotifyActivity_.callSuperShowMsg(this.activity, this.text);
    }
}
