package com.ralmenix.smartcommunity.ui.personalcenter;

class NoDisturbingRunnable implements Runnable {
    final NoDisturbingActivity_ activity;

    NoDisturbingRunnable(NoDisturbingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reload();
    }
}
