/*
 * Android activity for opening an extension with a phone number and a code, built on
 * AndroidAnnotations. onCreate registers this activity on its own notifier while the base onCreate
 * runs, then sets the layout; setContentView fires the notifier, and onViewChanged binds the tip
 * area, phone and code fields, get-code button and hint, attaches click listeners to the commit
 * and get-code buttons, and calls setupTitle. showSuccessDialog, startCountdown, hidProgress,
 * showMsg and showTips are posted to a main-looper Handler, so background callers get the work run
 * later on the UI thread. The static callSuper helpers give package code a direct route to the
 * base versions.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OpenExtensionActivity_ extends OpenExtensionActivity implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Holds the listeners added while onCreate has it swapped in; each setContentView overload
     * fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Main-looper Handler: posted runnables run on the UI thread after the posting method returns.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void showSuccessDialog() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                // The qualified super reaches the base method; calling showSuccessDialog() here
                // would only post again.
                OpenExtensionActivity_.super.showSuccessDialog();
            }
        });
    }

    @Override
    public void startCountdown() {
        // Queues a runnable built on this activity to the main thread; the base countdown is not
        // run inline.
        handler_.post(new OpenExtensionCountdown(this));
    }

    @Override
    public void hidProgress() {
        handler_.post(new OpenExtensionHideProgress(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // During the base onCreate this notifier is current, so registrations land in it; the old
        // one is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The override below fires onViewChanged here; until then the view fields are null.
        setContentView(R.layout.activity_openextension);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // API levels below 5 do not call onBackPressed for the back key, so the first press
        // (repeat count 0) does it here.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == android.view.KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        sendTipsLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_sendTips));
        telEdit = ((EditText) hasViews.findViewById(R.id.edtTxt_tel));
        getCodeButton = ((Button) hasViews.findViewById(R.id.btn_getcode));
        hintText = ((TextView) hasViews.findViewById(R.id.tv_hint));
        codeEdit = ((EditText) hasViews.findViewById(R.id.edtTxt_code));
        // Kept only as a local: the commit button needs a click listener but no field.
        View view_commit = hasViews.findViewById(R.id.btn_commit);
        if (view_commit != null) {
            // Listeners are attached only to views that exist, so a layout lacking a button skips
            // it instead of throwing.
            view_commit.setOnClickListener(new OpenExtensionCommitClickListener(this));
        }
        if (getCodeButton != null) {
            getCodeButton.setOnClickListener(new OpenExtensionGetCodeClickListener(this));
        }

        // Runs after binding, whether or not every view was found.
        setupTitle();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        // The message goes to a runnable on the main thread; the caller returns before it is
        // shown.
        handler_.post(new OpenExtensionShowMsg(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new OpenExtensionShowTips(this, msg));
    }

    private void registerListener(Bundle savedInstanceState) {
        // The bundle is not read; registration goes to the notifier current during onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OpenExtensionActivity_.IntentBuilder_ newIntentBuilder(Context context) {
        return new OpenExtensionActivity_.IntentBuilder_(context);
    }

    public static OpenExtensionActivity_.IntentBuilder_ newIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new OpenExtensionActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Package-visible static route to the base startCountdown on the given activity, skipping the
     * posting override.
     */
    static void callSuperStartCountdown(OpenExtensionActivity_ activity) {
        activity.superStartCountdown();
    }

    private void superStartCountdown() {
        super.startCountdown();
    }

    /**
     * Reaches the base hidProgress directly; calling hidProgress() would post again instead.
     */
    static void callSuperHidProgress(OpenExtensionActivity_ activity) {
        activity.superHidProgress();
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    /**
     * Same pattern for showMsg: runs the base version at once on the calling thread.
     */
    static void callSuperShowMsg(OpenExtensionActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    /**
     * Runs the base showTips directly, without the Handler.
     */
    static void callSuperShowTips(OpenExtensionActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<OpenExtensionActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, OpenExtensionActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OpenExtensionActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Fragment first so the result returns to it; then an Activity context; a plain
            // Context can only startActivity, so the request code is lost.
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
