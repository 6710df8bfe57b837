/*
 * Subclass of LocalNotDisturbingActivity that is actually launched and that adds main-thread
 * dispatch and view-change notification. hidProgress, showMsg and showTips are overridden to post
 * small Runnable tasks to a main-looper Handler. Those tasks come back through the static
 * callSuper helpers into private bridges that call the superclass versions, so the real work runs
 * on the main thread whichever thread calls. Every setContentView variant notifies
 * onViewChangedNotifier_, and IntentBuilder_ builds launch intents for this class.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LocalNotDisturbingActivity_ extends LocalNotDisturbingActivity implements HasViews {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so posted tasks run on the UI thread even when the caller is a
     * background continuation.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Let the tasks posted to the main thread reach the superclass implementations.
    static void callSuperShowTips(LocalNotDisturbingActivity_ activity, String message) {
        activity.superShowTips(message);
    }

    static void callSuperShowMsg(LocalNotDisturbingActivity_ activity, String message) {
        activity.superShowMsg(message);
    }

    @Override
    public void hidProgress() {
        // Returns before the progress is hidden; the posted task later calls superHidProgress.
        handler_.post(new LocalNotDisturbingHideProgressTask(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is installed while super.onCreate runs, so views bound during
        // creation register with it. The previous notifier is restored afterwards so other
        // components see no change.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectExtras_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 an unrepeated back press is routed to onBackPressed by hand; the event is
        // still passed to the superclass either way.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the layout is inflated, so listeners registered on the notifier can look up
        // views from it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new LocalNotDisturbingShowMsgTask(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new LocalNotDisturbingShowTipsTask(this, msg));
    }

    /**
     * Used by the posted hide task, which cannot reach the private bridge itself.
     */
    static void callSuperHidProgress(LocalNotDisturbingActivity_ activity) {
        activity.superHidProgress();
    }

    public static LocalNotDisturbingActivity_.IntentBuilder_ intent(Context context) {
        return new LocalNotDisturbingActivity_.IntentBuilder_(context);
    }

    public static LocalNotDisturbingActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new LocalNotDisturbingActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void injectExtras_(Bundle extras_) {
    }

    /**
     * These bridges call the superclass directly. Calling the overridden public method from a
     * posted task would post another task instead of doing the work, and would do so again each
     * time.
     */
    private void superHidProgress() {
        super.hidProgress();
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<LocalNotDisturbingActivity_.IntentBuilder_> {
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, LocalNotDisturbingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LocalNotDisturbingActivity_.class);
            fragment_ = fragment;
        }

        /**
         * A fragment launch is preferred so the result returns to that fragment. Otherwise an
         * Activity context starts for a result, and any other context starts plainly with no
         * result delivered.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }
}
