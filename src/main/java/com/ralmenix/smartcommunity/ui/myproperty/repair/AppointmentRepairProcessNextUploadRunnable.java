/*
 * Lets processNextUploadTask be scheduled as a Runnable. Only the activity is captured, so
 * everything that method reads comes from the activity when run executes.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

/**
 * Calls activity.processNextUploadTask once per run.
 */
class AppointmentRepairProcessNextUploadRunnable implements Runnable {
    private final AppointmentRepairActivity_ activity;

    AppointmentRepairProcessNextUploadRunnable(AppointmentRepairActivity_ activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.processNextUploadTask();
    }
}
