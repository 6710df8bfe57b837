/*
 * Captures an activity and a message so that showing a short toast can be deferred until this
 * Runnable is run.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

class AppointmentRepairShowShortToastRunnable implements Runnable {
    final AppointmentRepairActivity_ activity;
    final String message;

    AppointmentRepairShowShortToastRunnable(AppointmentRepairActivity_ activity, String message) {
        this.activity=activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showShortToast(message);
    }
}
