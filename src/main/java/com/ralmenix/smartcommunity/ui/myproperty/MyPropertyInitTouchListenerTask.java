package com.ralmenix.smartcommunity.ui.myproperty;

/**
 * Runnable that forwards to MyPropertyActivity_.initTouchListener for the captured activity.
 */
class MyPropertyInitTouchListenerTask implements Runnable {
    final MyPropertyActivity_ activity;

    MyPropertyInitTouchListenerTask(MyPropertyActivity_ myPropertyActivity_) {
        this.activity = myPropertyActivity_;
    }

    @Override // java.lang.Runnable
    public void run() {
        MyPropertyActivity_.initTouchListener(this.activity);
    }
}
