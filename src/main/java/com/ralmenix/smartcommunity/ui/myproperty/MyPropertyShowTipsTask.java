package com.ralmenix.smartcommunity.ui.myproperty;

/**
 * Runnable that forwards to MyPropertyActivity_.callSuperShowTips with the activity and text captured
 * at construction.
 */
class MyPropertyShowTipsTask implements Runnable {
    final MyPropertyActivity_ activity;
    final String text;

    MyPropertyShowTipsTask(MyPropertyActivity_ myPropertyActivity_, String str) {
        this.activity = myPropertyActivity_;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        MyPropertyActivity_.callSuperShowTips(this.activity, this.text);
    }
}
