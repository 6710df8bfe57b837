/*
 * Holds a message text so that showMsg on the generated add-complaint activity runs whenever this
 * Runnable is executed.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

class ShowMsgRunnable implements Runnable {
    final AddComplaintsActivity_ activity;
    final String text;

    ShowMsgRunnable(AddComplaintsActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.showMsg(text);
    }
}
