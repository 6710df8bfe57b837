/*
 * Runnable that carries an activity and a message fixed at construction; running it passes that
 * message to the activity's showJuhua.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

class AddRepairActivityShowRunnable implements Runnable {

    final AddRepairActivity_ activity;
    final String message;

    AddRepairActivityShowRunnable(AddRepairActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showJuhua(message);
    }
}
