/*
 * Defers a call to the activity's showTips with a message captured at construction, so the tip
 * appears only when run.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

class AppointmentRepairShowTipsRunnable implements Runnable {
    final AppointmentRepairActivity_ activity;
    final String message;

    AppointmentRepairShowTipsRunnable(AppointmentRepairActivity_ activity, String message) {
        this.activity=activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showTips(message);
    }
}
