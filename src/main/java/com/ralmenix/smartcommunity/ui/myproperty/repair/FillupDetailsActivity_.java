/*
 * Binds the fill-up details screen's single list view and calls showFillupDetails once the layout
 * is inflated. onCreate makes this instance's OnViewChangedNotifier current while registering,
 * restores the old one, then sets activity_fillup_details, which fires onViewChanged. hidProgress,
 * showMsg and showTips are deferred to the main thread through a Handler. refresh and
 * showResultDialog call the superclass hidProgress and showMsg directly, and IntentBuilder_ starts
 * the screen for a Context or a support Fragment.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FillupDetailsActivity_ extends FillupDetailsActivity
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
     * onViewChanged runs only because this activity registers with this notifier during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler;

    public FillupDetailsActivity_() {
        // The main-looper Handler makes every posted call land on the UI thread in the order it
        // was posted.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void hidProgress() {
        // A Runnable holding this activity is queued instead of running the superclass hidProgress
        // now.
        handler.post(new FillupDetailsRefreshRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap directs the registration that follows to onViewChangedNotifier_ rather than to
        // a shared notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The list field is bound only through this call, so it is not assigned by this class
        // while super.onCreate runs.
        setContentView(R.layout.activity_fillup_details);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back (code 4) is routed to onBackPressed only below API level 5 and only for a
        // non-repeated press.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        // listView stays null if the layout has no lv_details, and showFillupDetails is still
        // called.
        listView = (ListView)hasviews.findViewById(R.id.lv_details);
        // This runs on every content-view change, so setting a new layout reloads the details each
        // time.
        showFillupDetails();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after inflation lets onViewChanged find lv_details in the new layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        // The message goes into a Runnable with this activity and is handled later on the main
        // thread.
        handler.post(new FillupDetailsShowResultDialogRunnable(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        // This anonymous Runnable calls the superclass showTips, so the UI work happens on the
        // main thread.
        handler.post(new Runnable() {

            @Override
            public void run() {
                // The qualified super avoids re-entering this override, which would otherwise post
                // again.
                FillupDetailsActivity_.super.showTips(msg);
            }

        });
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static IntentBuilder_ intentFor(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentFor(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    void refresh() {
        // This calls the superclass hidProgress synchronously, with no Handler involved.
        super.hidProgress();
    }

    void showResultDialog(String msg) {
        // This calls the superclass showMsg synchronously on the caller's thread.
        super.showMsg(msg);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        @Override
        public void startForResult(int requestCode) {
            // Results go to the fragment when one was given, or else to an Activity context.
            if (fragment != null)
                fragment.startActivityForResult(intent, requestCode);
            else
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    // When the context is not an Activity, the intent is started without a result
                    // and requestCode is ignored.
                    context.startActivity(intent);
                }
        }


        public IntentBuilder_(Context context) {
            super(context, FillupDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FillupDetailsActivity_.class);
            // The fragment is kept so that startForResult can deliver the result to it rather than
            // to its activity.
            this.fragment = fragment;
        }
    }

}
