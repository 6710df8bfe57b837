/*
 * Lets a service follow the app's activities. A subclass that implements LifecycleListener
 * registers application activity callbacks in onCreate and removes them in onDestroy, so each
 * activity resume or pause in the process calls its listener. Services that do not implement it
 * register nothing.
 */
package com.ralmenix.smartcommunity.service;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.os.Bundle;

/**
 * 服务基类：实现了LifecycleListener的服务会收到本应用界面的onResume/onPause
 */
public abstract class BaseService extends Service {

    public interface LifecycleListener {
        void onActivityResumed();

        void onActivityPaused();
    }

    private final Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        // The cast holds because these callbacks are registered only when this service is a
        // LifecycleListener.
        @Override
        public void onActivityResumed(Activity activity) {
            ((LifecycleListener) BaseService.this).onActivityResumed();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            ((LifecycleListener) BaseService.this).onActivityPaused();
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        if (this instanceof LifecycleListener) {
            // Moving between activities gives the old one's pause, then the new one's resume, so
            // the listener sees both.
            getApplication().registerActivityLifecycleCallbacks(activityCallbacks);
        }
    }

    @Override
    public void onDestroy() {
        if (this instanceof LifecycleListener) {
            getApplication().unregisterActivityLifecycleCallbacks(activityCallbacks);
        }
        super.onDestroy();
    }
}
