/*
 * Tells when the whole app enters or leaves the foreground by counting activities that have
 * started but not yet stopped. The count and the last pause time are kept in the SdkInitManager
 * passed in, and this class reads and changes them through that class's static helpers. When the
 * count drops to zero, the time is recorded and stored reports are uploaded.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 前后台切换监听器 主要用于 上报统计信息
 */
public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    public final SdkInitManager manager;

    public ForegroundTracker(SdkInitManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // 回到前台
        if (SdkInitManager.getActivityCount(manager) == 0) {
            long now = System.currentTimeMillis();
            long lastPauseTime = SdkInitManager.getLastPauseTime(manager);
            int tos = SdkInitManager.timeoutSeconds;
        }
        SdkInitManager.incrementActivityCount(manager);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // 处于前台
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The count is decremented first so that the last activity to stop brings it to zero: with
        // one activity, the count goes from 1 to 0 and the background branch runs.
        SdkInitManager.decrementActivityCount(manager);
        if (SdkInitManager.getActivityCount(manager) == 0) {
            // 完全切换到后台
            SdkInitManager.setLastPauseTime(manager, System.currentTimeMillis());
            ReportStore.uploadReports(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
