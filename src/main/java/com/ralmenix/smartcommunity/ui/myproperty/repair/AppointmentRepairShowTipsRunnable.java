package com.ralmenix.smartcommunity.ui.myproperty.repair;

/**
 * Shows message through showTips rather than a toast each time it runs.
 */
class AppointmentRepairStringRunnable implements Runnable {
    final AppointmentRepairActivity_ activity;
    final String message;

    AppointmentRepairStringRunnable(AppointmentRepairActivity_ activity, String message) {
        this.activity=activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showTips(message);
    }
}
