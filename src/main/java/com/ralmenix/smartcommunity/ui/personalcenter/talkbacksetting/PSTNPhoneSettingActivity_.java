/*
 * Android activity for setting a PSTN phone number, built on AndroidAnnotations. onCreate puts
 * this activity's notifier in place while the base onCreate runs, registers this activity on it,
 * then sets the layout; every setContentView overload fires the notifier, and onViewChanged binds
 * the phone field, add-to-called checkbox and layout, and clear image before calling setupTitle.
 * hidProgress, showMsg and showTips post runnables to a main-looper Handler, so any thread may
 * call them, and static callSuper helpers give package code a direct route to the base versions. A
 * nested builder starts the screen from a Context or a support Fragment.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PSTNPhoneSettingActivity_ extends PSTNPhoneSettingActivity implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Collects listeners while onCreate has it swapped in; setContentView fires it, which runs
     * onViewChanged.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * Posted work always runs on the UI thread, after the posting call has returned.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void hidProgress() {
        // Queues a runnable built on this activity to the main thread instead of doing the work in
        // the caller's thread.
        handler.post(new PstnHideProgress(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registrations made during the base onCreate land in this notifier; the previous one is
        // restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding happens here via the override below; until then phoneEdit and the other view
        // fields are null.
        setContentView(R.layout.activity_pstn);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // API levels below 5 do not call onBackPressed for the back key, so the first press
        // (repeat count 0) is sent to it here.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == android.view.KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only binds views and attaches no listeners; an id missing from the layout leaves its
        // field null.
        phoneEdit = ((EditText) hasViews.findViewById(R.id.edtTxt_pstnphone));
        addToCalledCheck = ((CheckBox) hasViews.findViewById(R.id.chk_addToCalled));
        addToCalledLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_addToCalled));
        clearImage = ((ImageView) hasViews.findViewById(R.id.imgView_clearText));

        // Runs after all four lookups.
        setupTitle();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        // Shown later on the UI thread, after this call returns.
        handler.post(new PstnShowMsg(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler.post(new PstnShowTips(this, msg));
    }

    private void registerListener(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which during onCreate is this activity's
        // own; the bundle is ignored.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    public static PSTNPhoneSettingActivity_.IntentBuilder_ newIntentBuilder(Context context) {
        return new PSTNPhoneSettingActivity_.IntentBuilder_(context);
    }

    public static PSTNPhoneSettingActivity_.IntentBuilder_ newIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new PSTNPhoneSettingActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    /**
     * Package-visible static route to the base hidProgress; the override would only post again.
     */
    static void callSuperHidProgress(PSTNPhoneSettingActivity_ activity) {
        activity.superHidProgress();
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    /**
     * Runs the base showMsg at once on the calling thread, without the Handler.
     */
    static void callSuperShowMsg(PSTNPhoneSettingActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    /**
     * Same for showTips: goes straight to the base version.
     */
    static void callSuperShowTips(PSTNPhoneSettingActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<PSTNPhoneSettingActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, PSTNPhoneSettingActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PSTNPhoneSettingActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Fragment first so the result reaches it; then an Activity context; a plain Context
            // can only startActivity, so requestCode is dropped and no result returns.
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
