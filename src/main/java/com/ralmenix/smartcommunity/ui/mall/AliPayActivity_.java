/*
 * Extends AliPayActivity to show the web layout, bind webView, call init once it is bound, and
 * build intents that start it. onCreate puts this activity's notifier in place around
 * super.onCreate, so init_ registers this listener on it. setContentView then notifies it, and
 * onViewChanged assigns webView before init. hidProgress, showMsg and showTips post tasks to the
 * main looper, which come back through the static callSuper methods to the private bridges.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.PullableWebView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass of AliPayActivity: sets the layout, binds webView, runs init and
 * routes the @UiThread methods through the main looper.
 */
public final class AliPayActivity_
    extends AliPayActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Notified by each setContentView overload; it holds this activity as its listener from init_
     * onward.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * A main looper handler, so posted display work always runs on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points for the posted tasks, which run the superclass implementations
    static void callSuperHidProgress(AliPayActivity_ activity) {
        activity.superHidProgress();
    }

    static void callSuperShowMsg(AliPayActivity_ activity, String title) {
        activity.superShowMsg(title);
    }

    static void callSuperShowTips(AliPayActivity_ activity, String text) {
        activity.superShowTips(text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored after super.onCreate, so the listener
        // registered in the meantime belongs only to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the content triggers onViewChanged through the overrides below, which binds
        // webView and then calls init.
        setContentView(R.layout.activity_web);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // Before API level 5 the back key is not routed to onBackPressed by the platform, so the
        // first press without a repeat calls it here; the key still goes on to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt()<5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // This is null if the activity_web layout has no webView id; init is called only after
        // this assignment.
        webView = ((PullableWebView) hasViews.findViewById(R.id.webView));
        init();
    }

    @Override
    public void hidProgress() {
        // Posts instead of calling directly, so a call from any thread is handled on the UI thread
        // once the current main-thread task ends.
        handler_.post(new AliPayHideProgressRunnable(this));
    }

    @Override
    public void showMsg(String title) {
        handler_.post(new AliPayShowMsgRunnable(this, title));
    }

    @Override
    public void showTips(String text) {
        handler_.post(new AliPayShowTipsRunnable(this, text));
    }


    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    // The private bridges call the superclass versions; the overrides would post again without end.
    private void superHidProgress() {
        super.hidProgress();
    }

    private void superShowMsg(String title) {
        super.showMsg(title);
    }

    private void superShowTips(String text) {
        super.showTips(text);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AliPayActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AliPayActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Builders made from a fragment deliver the result to that fragment, and Activity contexts
         * receive it themselves; for any other context the activity is started plainly and
         * requestCode has no effect.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
