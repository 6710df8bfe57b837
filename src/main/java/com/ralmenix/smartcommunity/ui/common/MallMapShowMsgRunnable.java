/*
 * Holds a message text and hands it to the activity's showMsgHandle when run, so display can
 * happen later.
 */
package com.ralmenix.smartcommunity.ui.common;

class MallMapShowMsgRunnable
    implements Runnable
{

    final MallMapActivity_ activity;
    final String text;

    MallMapShowMsgRunnable(MallMapActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        activity.showMsgHandle(text);
    }
}
