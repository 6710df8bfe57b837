/*
 * Forwards a click to onSafeClick only when more than 300 ms of uptime have passed since the
 * previous click on this listener instance.
 */
package com.ralmenix.smartcommunity.callback;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 300;//设置最小点击间隔
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        long interval = now - lastClickTime;
        // The time is updated even for a dropped click, so steady rapid tapping keeps every tap
        // suppressed.
        lastClickTime = now;

        if (interval > MIN_CLICK_INTERVAL) {
            onSafeClick(v);
        }
    }

    public abstract void onSafeClick(View v);
}
