/*
 * Holds a tips text and hands it to the activity's showTipsHandle when run, so display can happen
 * later.
 */
package com.ralmenix.smartcommunity.ui.common;

class MallMapShowTipsRunnable
    implements Runnable
{

    final MallMapActivity_ activity;
    final String text;

    MallMapShowTipsRunnable(MallMapActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        activity.showTipsHandle(text);
    }
}
