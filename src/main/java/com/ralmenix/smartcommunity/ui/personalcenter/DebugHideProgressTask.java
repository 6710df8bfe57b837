/*
 * Runnable that, when run, calls superHidProgress on the DebugActivity_ given to its constructor.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class DebugHideProgressTask implements Runnable {
    final DebugActivity_ activity;
    DebugHideProgressTask(DebugActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.superHidProgress();
    }
}
