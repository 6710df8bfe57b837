/*
 * Defers the activity's hidProgressHandle call until this runnable is executed, for example by a
 * handler.
 */
package com.ralmenix.smartcommunity.ui.common;

class MallMapHideProgressRunnable
    implements Runnable
{

    final MallMapActivity_ activity;

    MallMapHideProgressRunnable(MallMapActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        activity.hidProgressHandle();
    }
}
