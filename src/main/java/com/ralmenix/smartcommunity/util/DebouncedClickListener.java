/*
 * Wraps a click handler so that taps arriving within 500 ms of the last accepted tap are dropped.
 * Subclasses put their action in onDebouncedClick.
 */
package com.ralmenix.smartcommunity.util;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {

    public static final int DEBOUNCE_INTERVAL = 500;

    /**
     * Starting at 0 means the first tap always passes the interval test.
     */
    private long lastClickTime = 0;


    @Override
    public void onClick(View v) {
        long clickTI = Calendar.getInstance().getTimeInMillis();
        // The test is strictly greater, so a tap exactly 500 ms after the last accepted one is
        // still dropped.
        if (clickTI - lastClickTime > DEBOUNCE_INTERVAL) {
            this.lastClickTime = clickTI;
            onDebouncedClick(v);
        }
    }

    protected abstract void onDebouncedClick(View v);
}
