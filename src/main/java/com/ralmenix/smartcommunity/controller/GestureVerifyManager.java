/*
 * Decides when the gesture-password unlock screen must appear. A lazily built singleton keeps the
 * user's GesturePasswordChecker, a cached gesture-enabled flag and a verifyWhenResume flag.
 * startOrRefreshVerifyCountDown posts message 0 with a one-minute delay, and VerifyTimeoutHandler
 * sets verifyWhenResume when it arrives. verify cancels any pending countdown and opens
 * UnlockGesturePasswordActivity only if gestures are on, the flag is set and a pattern is saved.
 * setGestureEnabled and clearAll cancel the countdown and reset the flag.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.Context;
import android.os.Handler;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GesturePasswordChecker;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import android.content.Intent;
import com.ralmenix.smartcommunity.ui.lock.UnlockGesturePasswordActivity;

public class GestureVerifyManager {
    static final String TAG = "K";
    private static GestureVerifyManager instance = null;
    /**
     * Set together with the instance, so every instance method sees it non-null.
     */
    private static Context context = null;
    private GesturePasswordChecker user;
    /**
     * Cached copy of IS_GESTURE_PWD_ON, refreshed by isGestureEnabled, loadUserAndGestureState and
     * setGestureEnabled, and reset by clearAll. startOrRefreshVerifyCountDown and verify read this
     * cached value, not the preference.
     */
    private boolean gestureEnabled = false;
    private Handler handler = new VerifyTimeoutHandler(this);
    boolean verifyWhenResume = false;
    /**
     * When true, setNeedGuestVerify leaves verifyWhenResume unchanged.
     */
    private boolean skipGuestVerify = false;

    private GestureVerifyManager() {
    }

    public static GestureVerifyManager getInstance() {
        if (instance == null) {
            synchronized (GestureVerifyManager.class) {
                if (instance == null) {
                    instance = new GestureVerifyManager();
                    context = MerchantApp.getInstance();
                }
            }
        }
        return instance;
    }

    public void setSkipGuestVerify(boolean skip) {
        this.skipGuestVerify = skip;
    }

    public void clearAll() {
        DebugLog.debug(TAG, "clearAll()");
        this.handler.removeMessages(0);
        this.gestureEnabled = false;
        this.user = null;
        this.verifyWhenResume = false;
    }

    public GesturePasswordChecker getUser() {
        return this.user;
    }

    public void loadUserAndGestureState() {
        // Until this runs, user is null, so shouldVerify, isUserLoggedIn and verify all give false
        // or do nothing.
        String account = PreferenceUtil.getString(context, "USER_ACCOUNT", "");
        this.user = new GesturePasswordChecker(context, account);
        this.gestureEnabled = PreferenceUtil.getBoolean(context, "IS_GESTURE_PWD_ON", false);
    }

    public void setGestureEnabled(boolean enabled) {
        DebugLog.debug(TAG, enabled ? "打开手势密码" : "关闭手势密码");
        this.verifyWhenResume = false;
        this.handler.removeMessages(0);
        this.gestureEnabled = enabled;
        PreferenceUtil.putBoolean(context, "IS_GESTURE_PWD_ON", enabled);
    }

    public boolean isGestureEnabled() {
        this.gestureEnabled = PreferenceUtil.getBoolean(context, "IS_GESTURE_PWD_ON", false);
        return this.gestureEnabled;
    }

    public boolean isUserLoggedIn() {
        return this.user != null && this.user.savedPatternExists();
    }

    public void setNeedGuestVerify() {
        if (!this.skipGuestVerify) {
            DebugLog.debug(TAG, "setNeedGuestVerify()===>true");
            this.verifyWhenResume = true;
        }
    }

    public void setNoGuestVerify() {
        DebugLog.debug(TAG, "setNoGuestVerify()===>false");
        this.verifyWhenResume = false;
    }

    public boolean shouldVerify() {
        return isGestureEnabled() && this.user != null && this.user.savedPatternExists();
    }

    public void startOrRefreshVerifyCountDown() {
        if (LoginSession.isLoggedIn()) {
            DebugLog.debug(TAG, "startOrRefreshVerifyCountDown()");
            if (this.gestureEnabled) {
                this.handler.removeMessages(0);
                // Removing first makes each call restart the full 60 000 ms window instead of
                // stacking timers. With gestures off, nothing is posted.
                this.handler.sendEmptyMessageDelayed(0, 60000);
            }
        }
    }

    public void verify() {
        DebugLog.debug(TAG, "verify() " + this.verifyWhenResume);
        this.handler.removeMessages(0);
        if (this.gestureEnabled && this.verifyWhenResume && this.user != null
                && this.user.savedPatternExists()) {
            this.verifyWhenResume = false;
            Intent intent = new Intent(context, UnlockGesturePasswordActivity.class);
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
