package com.ralmenix.smartcommunity.ui.personalcenter;

class NoDisturbingTask implements Runnable {
    final NoDisturbingActivity_ activity;
    final String value;

    NoDisturbingTask(NoDisturbingActivity_ activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        activity.reload(value);
    }
}
