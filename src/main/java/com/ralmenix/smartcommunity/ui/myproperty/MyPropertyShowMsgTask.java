package com.ralmenix.smartcommunity.ui.myproperty;

/**
 * Runnable that forwards to MyPropertyActivity_.callSuperShowMsg with the activity and text captured
 * at construction.
 */
class MyPropertyShowMsgTask implements Runnable {
    final MyPropertyActivity_ activity;
    final String text;

    MyPropertyShowMsgTask(MyPropertyActivity_ myPropertyActivity_, String str) {
        this.activity = myPropertyActivity_;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        MyPropertyActivity_.callSuperShowMsg(this.activity, this.text);
    }
}
