/*
 * Android activity for the NFC setting screen, built on AndroidAnnotations. During onCreate it
 * registers as a view listener on its own notifier, then sets the layout; each setContentView
 * overload fires the notifier, and onViewChanged binds the NFC container and checkbox, attaches a
 * click listener to the container and calls setupTitle. hidProgress, showMsg, showTips and
 * updateNfcState are posted to a main-looper Handler, so callers on any thread get the superclass
 * work run later on the UI thread. A nested builder opens the screen from a Context or a support
 * Fragment.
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
import android.widget.LinearLayout;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NFCSetingActivity_ extends NFCSetingActivity implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Filled during onCreate and fired after each content view is set, which is what runs
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * All posted work runs on the UI thread, after the posting method has returned.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void hidProgress() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                // The qualified super reaches the base hidProgress from inside the runnable.
                NFCSetingActivity_.super.hidProgress();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during the base onCreate go into this activity's notifier; the
        // previous notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding happens here through the override below; before it nfcContainer and nfcSwitch
        // are null.
        setContentView(R.layout.activity_nfcseting);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5 onBackPressed is not called by the framework, so the first back
        // press (repeat count 0) calls it; the event still reaches the superclass.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == android.view.KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The lookup result is not checked here, so a layout without this id leaves nfcContainer
        // null, which the guard below handles.
        nfcContainer = (LinearLayout) hasViews.findViewById(R.id.ll_nfc_systemseting);
        nfcSwitch = ((CheckBox) hasViews.findViewById(R.id.chk_open));

        if (nfcContainer != null) {
            // Attached only when the container exists, and again on each setContentView, which
            // replaces the listener rather than adding a second one.
            nfcContainer.setOnClickListener(new NfcClickListener(this));
        }

        // Runs after the lookups, whether or not the views were found.
        setupTitle();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String text) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                NFCSetingActivity_.super.showMsg(text);
            }
        });
    }

    @Override
    public void showTips(final String text) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                NFCSetingActivity_.super.showTips(text);
            }
        });
    }

    @Override
    public void updateNfcState(final boolean isChecked, final String text) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                // Both values are captured for the base updateNfcState, which runs on the UI
                // thread.
                NFCSetingActivity_.super.updateNfcState(isChecked, text);
            }
        });
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void registerListener(Bundle savedInstanceState) {
        // Registers with the notifier current at call time, which during onCreate is this
        // activity's own; the bundle is ignored.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static NFCSetingActivity_.IntentBuilder_ newIntentBuilder(Context context) {
        return new NFCSetingActivity_.IntentBuilder_(context);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NFCSetingActivity_.IntentBuilder_ newIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new NFCSetingActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<NFCSetingActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, NFCSetingActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), NFCSetingActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Fragment first so the result returns to it; then an Activity context; a plain
            // Context can only startActivity, so requestCode is dropped and no result is
            // delivered.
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
