package com.ralmenix.smartcommunity.ui.myproperty.repair;

/**
 * Calls activity.processNextUploadTask once per run.
 */
class AppointmentRepairTaskRunnable implements Runnable {
    private final AppointmentRepairActivity_ activity;

    AppointmentRepairTaskRunnable(AppointmentRepairActivity_ activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.processNextUploadTask();
    }
}
