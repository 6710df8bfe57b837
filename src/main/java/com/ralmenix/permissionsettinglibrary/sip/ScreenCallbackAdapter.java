/*
 * Connects screen state callbacks to the owning SipKeepManager. Screen off takes its wake lock,
 * screen on releases it, and user present only logs.
 */
package com.ralmenix.permissionsettinglibrary.sip;

import android.util.Log;

class ScreenCallbackAdapter implements ScreenListener.ScreenStateCallback {

    /**
     * The manager whose wake lock these callbacks take and release.
     */
    final SipKeepManager owner;

    ScreenCallbackAdapter(SipKeepManager sipKeepManager) {
        this.owner = sipKeepManager;
    }

    @Override
    public void onScreenOn() {
        Log.i(SipKeepManager.TAG, "screen on");
        owner.releaseWakeLock();
    }

    @Override
    public void onUserPresent() {
        Log.i(SipKeepManager.TAG, "user present");
    }

    @Override
    public void onScreenOff() {
        Log.i(SipKeepManager.TAG, "screen off");
        owner.acquireWakeLock();
    }
}
