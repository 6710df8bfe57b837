/*
 * Holds a tip text so that showTips on the generated add-complaint activity runs whenever this
 * Runnable is executed.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

class ShowTipsRunnable implements Runnable {
    final AddComplaintsActivity_ activity;
    final String text;

    ShowTipsRunnable(AddComplaintsActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.showTips(text);
    }
}
