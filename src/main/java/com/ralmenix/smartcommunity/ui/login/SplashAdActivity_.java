/*
 * Extends SplashAdActivity to bind its views and to run UI calls on the main thread. onCreate
 * registers this activity with its own notifier around super.onCreate and then sets the splash
 * layout. Each setContentView overload fires the notifier, whose onViewChanged looks up the three
 * views and calls init, which starts the ad. showTips, showMsg and hidProgress post runnables that
 * reach the superclass versions through the static callSuper methods. IntentBuilder_ starts this
 * activity from a context or a fragment.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashAdActivity_ extends SplashAdActivity implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void showTips(final String text) {
        // Posted to the main looper, so the tip appears on the UI thread whichever thread calls
        // this; the same holds for showMsg and hidProgress.
        handler_.post(new SplashAdShowTipsRunnable(this, text));
    }

    @Override
    public void showMsg(final String text) {
        handler_.post(new SplashAdShowMsgRunnable(this, text));
    }

    @Override
    public void hidProgress() {
        handler_.post(new SplashAdHideProgressRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the old notifier is restored. Its override fires this activity's notifier,
        // so view binding, init and the ad load all run inside onCreate.
        setContentView(R.layout.activity_splash_ad);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the platform does not dispatch onBackPressed, so the first Back press is
        // routed to it here; super.onKeyDown still receives the key afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rl_splashLogo = (RelativeLayout) hasViews.findViewById(R.id.splashlogo);
        mLlAdsParent = (LinearLayout) hasViews.findViewById(R.id.ll_ads_parent);
        mAdsFl = (FrameLayout) hasViews.findViewById(R.id.adsFl);
        // init runs only after all three fields are assigned, because showSplashAd hands mAdsFl to
        // the ad SDKs.
        init();
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies after the content is set, so views are bound however the layout
        // arrives.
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

    public static SplashAdActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new SplashAdActivity_.IntentBuilder_(context);
    }

    public static SplashAdActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
        return new SplashAdActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<SplashAdActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, SplashAdActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SplashAdActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment, when given, receives the result. Failing that, an Activity context
            // starts for a result, and any other context cannot receive one, so it just starts the
            // activity.
            if (fragment != null) {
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

    /**
     * Let the posted runnables reach the superclass versions, since a super call works only
     * inside this class.
     */
    static void callSuperShowTips(SplashAdActivity_ activity, String tips) {
        activity.superShowTips(tips);
    }

    static void callSuperShowMsg(SplashAdActivity_ activity, String message) {
        activity.superShowMsg(message);
    }

    static void callSuperHidProgress(SplashAdActivity_ activity) {
        activity.superHidProgress();
    }

    private void superShowTips(String tips) {
        super.showTips(tips);
    }

    private void superShowMsg(String message) {
        super.showMsg(message);
    }

    private void superHidProgress() {
        super.hidProgress();
    }
}
