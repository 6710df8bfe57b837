/*
 * onCreate swaps in this instance's notifier while super.onCreate runs, so init_ registers the
 * activity there, and then sets the reset-password layout. Each setContentView fires that
 * notifier, and onViewChanged then binds the phone, code and button fields, hooks checkAccount and
 * btn_find and calls init(). showMsg, showTips and hidProgress post runnables to the main looper.
 * Those runnables return through the static invokeSuper methods to the superclass versions.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass that binds FindPasswordActivity's views and clicks, and posts its
 * UI-thread helpers to the main looper.
 */
public final class FindPasswordActivity_ extends FindPasswordActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main looper, so posted runnables run on the UI thread whichever thread calls showMsg,
     * showTips or hidProgress.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Static entry points let the separate runnables reach the superclass versions.
     */
    static void invokeSuperShowMsg(FindPasswordActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    static void invokeSuperShowTips(FindPasswordActivity_ activity, String tips) {
        activity.superShowTips(tips);
    }

    static void invokeSuperHidProgress(FindPasswordActivity_ activity) {
        activity.superHidProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the old notifier, which is put back once super.onCreate returns,
        // so only registrations made in between land in this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the bound view fields are still null throughout it.
        setContentView(R.layout.reset_password_activity_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only once the layout is in place; each call rebinds the fields and runs init()
        // again.
        onViewChangedNotifier_.notifyViewChanged(this);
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the framework does not route BACK to onBackPressed, so a first,
        // non-repeated BACK press calls it here; super.onKeyDown still runs in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null, and a view of another type makes the cast throw.
        sendCodeButton = ((Button) hasViews.findViewById(R.id.sendCodeButton));
        verifyCodeEdit = ((EditText) hasViews.findViewById(R.id.verifyCodeEdit));
        phoneEdit = ((EditText) hasViews.findViewById(R.id.phoneEdit));
        {
            // A listener is attached only when the layout contains the view.
            View view = hasViews.findViewById(R.id.checkAccount);
            if (view != null) {
                view.setOnClickListener(new FindPasswordSubmitClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_find);
            if (view != null) {
                view.setOnClickListener(new FindPasswordClickListener(this));
            }
        }
        // Runs last, so init() sees the fields just bound.
        init();
    }

    @Override
    public void showMsg(final String message) {
        // Even when called on the main thread the work is queued, so the message appears only
        // after the current work finishes.
        handler_.post(new FindPasswordShowMsgRunnable(this, message));
    }

    @Override
    public void showTips(final String tips) {
        handler_.post(new FindPasswordShowTipsRunnable(this, tips));
    }

    @Override
    public void hidProgress() {
        handler_.post(new FindPasswordHideProgressRunnable(this));
    }

    /**
     * Calls the superclass directly; calling showMsg here would reach the override and post again.
     */
    private void superShowMsg(String message) {
        super.showMsg(message);
    }

    private void superShowTips(String tips) {
        super.showTips(tips);
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FindPasswordActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The host activity serves as the context, and the fragment is kept so the result
            // returns to it.
            super(fragment.getActivity(), FindPasswordActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment is used first; otherwise an Activity context gets a result, and any other
            // context starts the activity plainly, dropping requestCode.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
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
