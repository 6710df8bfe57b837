/*
 * Defers the activity's dismissHandle call until whatever thread or handler executes this
 * runnable.
 */
package com.ralmenix.smartcommunity.ui.common;

class MallMapDismissRunnable
    implements Runnable
{

    final MallMapActivity_ activity;

    MallMapDismissRunnable(MallMapActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        activity.dismissHandle();
    }
}
