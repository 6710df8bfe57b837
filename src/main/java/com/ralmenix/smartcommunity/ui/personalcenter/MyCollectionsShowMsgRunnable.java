package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Captures the message at construction and passes it unchanged to callSuperShowMsg when run.
 */
class MyCollectionsShowMsgRunnable implements Runnable{
    final MyCollectionsActivity_ activity;
    final String message;
    MyCollectionsShowMsgRunnable(MyCollectionsActivity_ activity, String str) {
        this.activity = activity;
        this.message = str;
    }

    @Override
    public void run() {
        MyCollectionsActivity_.callSuperShowMsg(this.activity, this.message);
    }
}
