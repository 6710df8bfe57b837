/*
 * Defers the activity's onUpdate call until this runnable is run by some thread or handler.
 */
package com.ralmenix.smartcommunity.ui.common;

class MallMapUpdateRunnable
    implements Runnable
{

    final MallMapActivity_ activity;

    MallMapUpdateRunnable(MallMapActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        activity.onUpdate();
    }
}
