package com.ralmenix.smartcommunity.ui.myproperty;

/**
 * Runnable that forwards to MyPropertyActivity_.callSuperHidProgress for the captured activity.
 */
class MyPropertyHideProgressTask implements Runnable {
    final MyPropertyActivity_ activity;

    MyPropertyHideProgressTask(MyPropertyActivity_ myPropertyActivity_) {
        this.activity = myPropertyActivity_;
    }

    @Override // java.lang.Runnable
    public void run() {
        MyPropertyActivity_.callSuperHidProgress(this.activity);
    }
}
