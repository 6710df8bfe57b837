/*
 * Lets hiding MyPropertyNotifyActivity_'s progress be handed off as a Runnable and performed when
 * run.
 */
package com.ralmenix.smartcommunity.ui.message;

class MyPropertyNotifyHidProgressRunnable implements Runnable {
    final MyPropertyNotifyActivity_ activity;

    MyPropertyNotifyHidProgressRunnable(MyPropertyNotifyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Hides progress through hidProgressDirect when run.
        activity.hidProgressDirect();
    }
}
