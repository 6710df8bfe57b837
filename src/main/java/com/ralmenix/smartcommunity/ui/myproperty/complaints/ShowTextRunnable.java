/*
 * Runnable holding a message that it hands to the generated activity's showText each time it is
 * run.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

class ShowTextRunnable implements Runnable {

    ShowTextRunnable(ComplaintsMainActivity_ activity, String text) {
        this.activity = activity;
        this.message = text;
    }

    final ComplaintsMainActivity_ activity;

    final String message;

    @Override
    public void run() {
        activity.showText(message);
    }
}
