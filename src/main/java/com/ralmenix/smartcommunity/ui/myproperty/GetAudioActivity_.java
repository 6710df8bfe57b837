/*
 * Wraps GetAudioActivity, binding the recorder screen's four text views and moving recording and
 * message calls onto the main thread. onCreate registers this activity with its own notifier, then
 * sets activity_free_ask_recorder. Each setContentView fires onViewChanged, which fills the fields
 * and calls afterViews. startRecording, hidProgress, showMsg and showTips all post work to a
 * main-looper Handler; the static callSuper methods and showToast reach the superclass versions
 * without the post.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetAudioActivity_ extends GetAudioActivity implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Posts here run on the UI thread in arrival order, after any messages already queued.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @TargetApi(10)
    @Override
    public void startRecording() {
        // The caller returns before recording begins; recording then starts on the UI thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The qualified super call reaches GetAudioActivity's startRecording; a plain
                // startRecording() here would hit this override and post itself again without end.
                GetAudioActivity_.super.startRecording();
            }
        });
    }

    @Override
    public void hidProgress() {
        handler.post(new GetAudioHideProgressTask(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration has to happen while this notifier is current; restoring the previous one
        // afterwards keeps it from picking up listeners registered elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_free_ask_recorder);
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        // Below SDK 5 the back key is routed to onBackPressed by hand, only on its first press;
        // super.onKeyDown still runs.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view of another type under these ids throws ClassCastException at the cast; a missing
        // id leaves the field null before afterViews runs.
        tipsText = ((TextView) hasViews.findViewById(R.id.free_ask_recorder_tips));
        recordButton = ((TextView) hasViews.findViewById(R.id.free_ask_recorder));
        rightText = ((TextView) hasViews.findViewById(R.id.free_ask_recorder_right));
        leftText = ((TextView) hasViews.findViewById(R.id.free_ask_recorder_left));
        afterViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        handler.post(new GetAudioShowMsgTask(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler.post(new GetAudioToastRunnable(this, msg));
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static IntentBuilder_ intentFor(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentFor(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * Static, package-visible entry to the private superHidProgress, so code holding an instance
     * can run the superclass hidProgress rather than the posting override.
     */
    static void callSuperHidProgress(GetAudioActivity_ activity) {
        activity.superHidProgress();
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    static void callSuperShowMsg(GetAudioActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    /**
     * Unlike showTips, this runs the superclass showTips on the caller's thread with no handler
     * post.
     */
    void showToast(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, GetAudioActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), GetAudioActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Builders made from a Fragment deliver results to the fragment; a non-Activity
            // Context falls back to startActivity, which ignores requestCode.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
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
