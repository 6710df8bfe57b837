/*
 * Posted by NoDisturbingActivity_.hidProgress; when the main-looper Handler runs it, reload()
 * invokes the base hidProgress on the UI thread.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class NoDisturbingHideProgressRunnable implements Runnable {
    final NoDisturbingActivity_ activity;

    NoDisturbingHideProgressRunnable(NoDisturbingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reload();
    }
}
