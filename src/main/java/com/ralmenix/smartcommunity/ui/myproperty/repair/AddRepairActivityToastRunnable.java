/*
 * Binds an AddRepairActivity_ and a message together at construction. Both fields are final, so
 * every run shows the same message on the same activity.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

/**
 * Running it calls showToast(message) and does nothing else.
 */
class AddRepairActivityToastRunnable implements Runnable {

    final AddRepairActivity_ activity;
    final String message;

    AddRepairActivityToastRunnable(AddRepairActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showToast(message);
    }
}
