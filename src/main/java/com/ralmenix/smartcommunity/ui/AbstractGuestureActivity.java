/*
 * Forces a gesture re-check after the screen turns off during a logged-in session. onCreate
 * registers a ScreenObserver and onDestroy stops it. A screen-off event flags GestureVerifyManager
 * as needing verification. onResume then calls verify() after every return to the foreground, so
 * the flag set while the screen was off is acted on there.
 */
package com.ralmenix.smartcommunity.ui;

import android.os.Bundle;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.GestureVerifyManager;
import com.ralmenix.smartcommunity.receiver.ScreenObserver;
import com.ralmenix.smartcommunity.ui.base.LifecycleActivity;
import com.ralmenix.smartcommunity.util.DebugLog;

public abstract class AbstractGuestureActivity extends LifecycleActivity {
    /**
     * Assigned in onCreate, so onDestroy relies on onCreate having run first.
     */
    private ScreenObserver mScreenObserver;

    private final String TAG = getClass().getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScreenObserver = new ScreenObserver(this);
        // Only the screen-off callback has any effect: onScreenOn goes to an empty method and
        // onUserPresent is empty.
        mScreenObserver.startObserver(new ScreenObserver.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                doSomethingOnScreenOn();
            }

            @Override
            public void onScreenOff() {
                doSomethingOnScreenOff();
            }

            @Override
            public void onUserPresent() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mScreenObserver.stopObserver();
    }

    final void doSomethingOnScreenOn(){
    }

    /**
     * Does nothing for guests, so only a logged-in session is marked for gesture verification.
     */
    final void doSomethingOnScreenOff(){
        if(LoginSession.isLoggedIn()) {
            DebugLog.debug(TAG, "doSomethingOnScreenOff");
            GestureVerifyManager.getInstance().setNeedGuestVerify();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; whether a gesture prompt appears depends on the flag set in
        // doSomethingOnScreenOff.
        GestureVerifyManager.getInstance().verify();
    }

}
