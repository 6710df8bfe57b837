package com.ralmenix.smartcommunity.ui.message;

class MyPropertyNotifyUpdateRunnable implements Runnable {
    final MyPropertyNotifyActivity_ activity;

    MyPropertyNotifyUpdateRunnable(MyPropertyNotifyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Hides progress through hidProgressDirect when run.
        activity.hidProgressDirect();
    }
}
