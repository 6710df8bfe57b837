/*
 * Android activity for the call-settings screen, built on AndroidAnnotations. While the base
 * onCreate runs, it collects view listeners, then it sets the layout; each setContentView overload
 * fires those listeners, which bind the settings ListView and call initViews. refreshList,
 * hidProgress, showMsg and showTips are sent through a main-looper Handler, so any thread may call
 * them and the work runs later on the UI thread. The nested builder makes intents that open this
 * screen from a Context or a support Fragment.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CallSettingActivity_ extends CallSettingActivity implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Holds the listeners registered while onCreate has it swapped in; every setContentView
     * overload fires it, so onViewChanged runs only after the views exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so posted work always runs on the UI thread; posting also defers
     * it, so even a caller already on the UI thread returns before the work runs.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void refreshList() {
        // The qualified super reaches the base refreshList from inside the anonymous runnable;
        // calling refreshList() there would post again without end.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                CallSettingActivity_.super.refreshList();
            }
        });
    }

    @Override
    public void hidProgress() {
        // Queues a runnable built on this activity to the main thread instead of doing the work in
        // the caller's thread.
        handler_.post(new CallSettingHideProgressRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current during the base onCreate, so listeners registered
        // then, this one included, are kept in it; the previous notifier is put back before the
        // layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier swap: the override below fires onViewChanged, and until then
        // settingsList is still null.
        setContentView(R.layout.activity_callsetting);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the framework does not call onBackPressed, so the first back press
        // (repeat count 0) calls it here; the key event still goes on to the superclass.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == android.view.KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looked up before initViews, which needs it bound; a layout without lv_settings leaves
        // the field null.
        settingsList = ((ListView) hasViews.findViewById(R.id.lv_settings));
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        // The message is handed to a runnable on the main thread; this call returns before it is
        // shown.
        handler_.post(new CallSettingShowMsg(this, msg));
    }

    @Override
    public void showTips(final String text) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                CallSettingActivity_.super.showTips(text);
            }
        });
    }

    /**
     * Registers with whichever notifier is current, which during onCreate is
     * onViewChangedNotifier_; the bundle is not read.
     */
    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CallSettingActivity_.IntentBuilder_ newIntentBuilder(Context context) {
        return new CallSettingActivity_.IntentBuilder_(context);
    }

    public static CallSettingActivity_.IntentBuilder_ newIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new CallSettingActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Package-visible route straight to the base hidProgress; calling the override instead would
     * only post again.
     */
    void refresh() {
        super.hidProgress();
    }

    /**
     * Lets code in this package that holds the activity reach the base showMsg directly, skipping
     * the posting override.
     */
    static void callSuperShowMsg(CallSettingActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<CallSettingActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, CallSettingActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CallSettingActivity_.class);
            fragment_ = fragment;
        }

        /**
         * Chooses who starts the screen: the fragment when built from one, so the result returns
         * to it; else an Activity context; else a plain Context, which can only startActivity, so
         * the request code is dropped. For example, built from an Application context with request
         * 7, the screen opens but no result with code 7 ever arrives.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragment_!= null) {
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
