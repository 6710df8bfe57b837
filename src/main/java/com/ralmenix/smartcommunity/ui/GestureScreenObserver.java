/*
 * Sends screen on and off events from ScreenObserver to the matching hook on the activity it was
 * created with, so the activity needs no branching of its own.
 */
package com.ralmenix.smartcommunity.ui;

import com.ralmenix.smartcommunity.receiver.ScreenObserver;

/**
 * 屏幕开关事件处理
 */
class GestureScreenObserver implements ScreenObserver.ScreenListener {

    final AbstractGuestureActivity activity;

    GestureScreenObserver(AbstractGuestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScreenChanged(boolean isScreenOn) {
        if (isScreenOn) {
            activity.doSomethingOnScreenOn();
        } else {
            activity.doSomethingOnScreenOff();
        }
    }
}
