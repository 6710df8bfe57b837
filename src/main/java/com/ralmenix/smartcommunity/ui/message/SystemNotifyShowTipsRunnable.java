/*
 * Runnable that stores a tip text and, when run, passes it with the held activity to
 * SystemNotifyActivity_.callSuperShowTips.
 */
package com.ralmenix.smartcommunity.ui.message;

class SystemNotifyShowTipsRunnable implements Runnable {
    final SystemNotifyActivity_ activity;
    final String text;

    SystemNotifyShowTipsRunnable(SystemNotifyActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        SystemNotifyActivity_.callSuperShowTips(this.activity, this.text);
    }
}
