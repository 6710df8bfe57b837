/*
 * Queued by WebActivity2_.handleSwitchFullScreen; calls with true and then false post two
 * runnables that run in that order, so false is applied last.
 */
package com.ralmenix.smartcommunity.ui.mall;

/**
 * Defers WebActivity2_.callSuperHandleSwitchFullScreen with the flag captured at construction.
 */
class WebActivity2SwitchFullScreenRunnable implements Runnable {
    final WebActivity2_ activity;
    final boolean flag;

    WebActivity2SwitchFullScreenRunnable(WebActivity2_ activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
        WebActivity2_.callSuperHandleSwitchFullScreen(activity, flag);
    }
}
