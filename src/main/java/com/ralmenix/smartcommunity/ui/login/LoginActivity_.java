/*
 * onCreate registers this activity in its own notifier during super.onCreate and then sets the
 * login layout. That fires onViewChanged, which binds viewPager and the account and SMS radio
 * buttons and then calls init(); no click listeners are attached here. showTips, showMsg and
 * hidProgress are queued on a main-looper handler as runnables that reach the superclass versions
 * later. IntentBuilder_ starts the activity from a context or a support fragment.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass that sets the layout of LoginActivity, binds its views and clicks
 * and builds its intents.
 */
public final class LoginActivity_ extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every queued UI call runs on the UI thread.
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
    static void invokeSuperShowTips(LoginActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    static void callSuperShowMsg(LoginActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only registrations made in
        // between land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so viewPager and both radio buttons are still null during it.
        setContentView(R.layout.login);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the layout is in place; every setContentView call rebinds the fields and
        // reruns init().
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
        // On SDK below 5, a first, non-repeated BACK press calls onBackPressed here;
        // super.onKeyDown runs afterwards in every case.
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
        // Ids missing from the layout leave these fields null.
        viewPager = ((ViewPager) hasViews.findViewById(R.id.viewPager));
        accountRadio = ((RadioButton) hasViews.findViewById(R.id.accountRadio));
        smsRadio = ((RadioButton) hasViews.findViewById(R.id.smsRadio));
        // Called after binding, so init() can use the pager and radio buttons.
        init();
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new LoginActivityShowTipsRunnable(this, msg));
    }

    @Override
    public void showMsg(final String msg) {
        // Queued even when already on the main thread, so the message shows after the current
        // work.
        handler_.post(new LoginActivityShowMsgRunnable(this, msg));
    }

    @Override
    public void hidProgress() {
        handler_.post(new HideProgressRunnable(this));
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    /**
     * Package-private, unlike superShowTips and superShowMsg, so classes in the package can call
     * it without a static helper.
     */
    void superHidProgress() {
        super.hidProgress();
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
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
            super(context, LoginActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The host activity serves as the context, and the fragment is kept so the result
            // returns to it.
            super(fragment.getActivity(), LoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment is used first, then an Activity context; any other context starts the
            // activity without a result, and requestCode is lost.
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
