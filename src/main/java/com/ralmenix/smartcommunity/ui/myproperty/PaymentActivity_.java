/*
 * Wraps PaymentActivity, binding a single WebView and sending its three UI callbacks to the main
 * thread. onCreate registers with its own notifier and sets activity_payment; the resulting
 * notifyViewChanged assigns webView and calls afterViews. hidProgress, showMsg and showTips post
 * runnables to a main-looper Handler, and finishPayment, onPayError and onPayFinish call the
 * matching superclass methods directly.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaymentActivity_ extends PaymentActivity implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Every runnable posted here runs on the UI thread, in posting order.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void hidProgress() {
        handler.post(new PaymentFinishRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerViewListener has to run while this notifier is current; the previous notifier is
        // put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_payment);
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        // Back key handling by hand applies only below SDK 5, and only to a non-repeated press.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Throws ClassCastException if R.id.webview is not a WebView; afterViews sees null if the
        // id is absent.
        webView = ((WebView) hasViews.findViewById(R.id.webview));
        afterViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change assigns webView again and runs afterViews again.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        // Posts even when already on the UI thread, so the message is handled after the current
        // call returns.
        handler.post(new PaymentPayErrorRunnable(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler.post(new PaymentPayFinishRunnable(this, msg));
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
     * Runs the superclass hidProgress at once on the caller's thread, bypassing the posting
     * override.
     */
    void finishPayment() {
        super.hidProgress();
    }

    void onPayError(String msg) {
        super.showMsg(msg);
    }

    void onPayFinish(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, PaymentActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PaymentActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Results go to the fragment when one was given, else to an Activity context; a
            // non-Activity Context gets startActivity, which loses requestCode.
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
