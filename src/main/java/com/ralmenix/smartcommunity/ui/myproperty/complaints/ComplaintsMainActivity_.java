/*
 * Adds view binding, click wiring, main-thread dispatch and an intent builder to
 * ComplaintsMainActivity. onCreate registers the activity on its own notifier and sets
 * activity_complaints_main. Each setContentView form then fires onViewChanged, which binds the
 * pull list, three drop-down filters, image button and date text, attaches a listener to the date
 * row, and runs initViews. hidProgress and showTips are posted to the main looper. reload and
 * showText reach the parent implementations directly for other code in the package.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.DropDownView;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ComplaintsMainActivity_ extends ComplaintsMainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so posted runnables run on the UI thread whatever thread called.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void hidProgress() {
        // Returns at once; the ReloadRunnable built with this activity runs later on the main
        // thread.
        mainHandler.post(new ReloadRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier before init_ makes the registration land there; the
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after registration, so it fires onViewChanged; fields are still null during
        // super.onCreate.
        setContentView(R.layout.activity_complaints_main);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Route the back key to onBackPressed on platforms before API level 5
        if ((SdkVersionHelper.getSdkInt()) < 5) {
            // Only a first press (repeat count 0) is routed, and super.onKeyDown still handles the
            // key afterwards.
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((PullListView) hasViews.findViewById(R.id.pl_detail_list));
        evaluateStateView = ((DropDownView) hasViews.findViewById(R.id.ddv_evaluate_state));
        currentStateView = ((DropDownView) hasViews.findViewById(R.id.ddv_current_state));
        imageButton = ((ImageButton) hasViews.findViewById(R.id.imageButton));
        replyTypeView = ((DropDownView) hasViews.findViewById(R.id.ddv_reply_type));
        dateView = ((TextView) hasViews.findViewById(R.id.tv_date));
        {
            // The date row is not kept in a field. It only carries the click listener, and if it
            // is missing the listener is simply skipped.
            View view = hasViews.findViewById(R.id.ll_date);
            if (view!= null) {
                view.setOnClickListener((new DateClickListener(this)));
            }
        }
        // Runs after every field and the date listener are set, so initViews sees them all.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later content change rebinds the fields, reattaches the listener and runs initViews
        // again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        // The message is captured into a ShowTextRunnable with this activity and handled later on
        // the main thread.
        mainHandler.post(new ShowTextRunnable(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                // The qualified super call keeps this from re-entering the override and posting
                // again.
                ComplaintsMainActivity_.super.showTips(msg);
            }

        });
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ComplaintsMainActivity_.IntentBuilder_ createIntentBuilder(Context context) {
        return new ComplaintsMainActivity_.IntentBuilder_(context);
    }

    public static ComplaintsMainActivity_.IntentBuilder_ createIntentBuilder(Fragment fragment) {
        return new ComplaintsMainActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Runs the parent hidProgress immediately on the calling thread, bypassing the override that
     * posts a ReloadRunnable.
     */
    void reload() {
        super.hidProgress();
    }

    /**
     * Calls the parent showMsg directly, without the main-thread post done by the override.
     */
    void showText(String msg) {
        super.showMsg(msg);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ComplaintsMainActivity_.IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ComplaintsMainActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context comes from getActivity(), so the fragment should be attached when this
            // builder is created.
            super(fragment.getActivity(), ComplaintsMainActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the fragment first, then an Activity context. A plain Context cannot take a
            // result, so the request code is dropped and a normal start is made.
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
