package com.ralmenix.smartcommunity.ui.message;

class MyPropertyNotifyHideProgressRunnable implements Runnable {
    final MyPropertyNotifyActivity_ activity;
    final String message;

    MyPropertyNotifyHideProgressRunnable(MyPropertyNotifyActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // Shows the stored message through showTipsDirect on the thread it is posted to.
        activity.showTipsDirect(message);
    }
}
