/*
 * AndroidAnnotations subclass of MBlogCreateActivity and the class that start launches. onCreate
 * installs this class's OnViewChangedNotifier while the superclass runs and then sets the layout;
 * each setContentView overload notifies listeners, which runs initViews once the views exist.
 * showMsg, hidProgress and showTips are posted to a main-looper Handler, so calls from any thread
 * run the superclass versions on the main thread through the static callSuper hooks.
 * IntentBuilder_ starts the screen from a context or a support fragment.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MBlogCreateActivity_ extends MBlogCreateActivity implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Holds this activity's view-changed listeners and is notified after each setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Let the posted runnables reach the superclass implementations.
    static void callSuperHidProgress(MBlogCreateActivity_ activity) {
        activity.superHidProgress();
    }

    static void callSuperShowMsg(MBlogCreateActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    static void callSuperShowTips(MBlogCreateActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so
        // registerOnViewChangedListener in init_ attaches this activity to onViewChangedNotifier_;
        // the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView comes after super.onCreate; its notification calls onViewChanged and so
        // initViews, which means the views exist when initViews looks them up.
        setContentView(R.layout.activity_mblog_publish);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the view is set, so calling setContentView again would run
        // initViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here only below ECLAIR; newer versions go straight to the
        // superclass.
        if (SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showMsg(final String msg) {
        // Posting delays even main-thread calls until the current message finishes, so the message
        // shows after this method returns.
        handler_.post(new MBlogCreateShowMsgRunnable(this, msg));
    }

    @Override
    public void hidProgress() {
        handler_.post(new MBlogCreateHideProgressRunnable(this));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new MBlogCreateShowTipsRunnable(this, msg));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs initViews every time views change, not just the first time.
        initViews();
    }

    public static MBlogCreateActivity_.IntentBuilder_ createIntent(Context context) {
        return new MBlogCreateActivity_.IntentBuilder_(context);
    }

    public static MBlogCreateActivity_.IntentBuilder_ createIntent(Fragment fragment) {
        return new MBlogCreateActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<MBlogCreateActivity_.IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MBlogCreateActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, since its getActivity() supplies the context.
            super(fragment.getActivity(), MBlogCreateActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The fragment is preferred so that its onActivityResult gets the result. A
            // non-Activity context cannot receive a result, so it falls back to a plain
            // startActivity and the request code is dropped.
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

    /**
     * The static hooks call these wrappers because a static method cannot use super.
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

}
