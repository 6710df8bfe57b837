/*
 * Binds CloudIntercomActivity to its layout. onCreate sets the content view, each setContentView
 * overload fires the view-changed notifier, and onViewChanged looks up the three views, attaches
 * the two bind click listeners and calls onViewsReady. showTips, showMsg and hidProgress post
 * Runnables to the main looper, and these call the base versions through the super* bridges, so
 * callers on any thread reach the base UI code on the main thread. IntentBuilder_ starts this
 * activity from a Context or a support Fragment.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.housemanage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.NotBindHouseView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CloudIntercomActivity_ extends CloudIntercomActivity
        implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        // Delegates to the activity's own lookup so the HasViews contract is met.
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whatever thread posts them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void showTips(final String info) {
        // The tip appears only after the current main-thread message finishes, even when this is
        // called on the UI thread.
        handler_.post(new ShowTipsTask(this, info));
    }

    public static CloudIntercomActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new CloudIntercomActivity_.IntentBuilder_(context);
    }

    @Override
    public void hidProgress() {
        handler_.post(new HideProgressTask(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped globally so registerViewListener attaches this activity to its
        // own notifier; the previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Calls the int overload below, which fires onViewChanged and therefore onViewsReady
        // before onResume runs.
        setContentView(R.layout.activity_cloud_intercom);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Every overload notifies, so the views are rebound if the content is replaced.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String info) {
        handler_.post(new ShowMsgTask(this, info));
    }

    public static CloudIntercomActivity_.IntentBuilder_ intentBuilder(android.support.v4.app.Fragment fragment) {
        return new CloudIntercomActivity_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the back key is turned into onBackPressed here; on later levels
        // super.onKeyDown handles it.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewChanged(HasViews hasViews) {
        // Fills the base class's view fields, which refreshRoomList and onResume use.
        noHouseView = (NotBindHouseView) hasViews.findViewById(R.id.rl_nohouse);
        roomListView = (ListView) hasViews.findViewById(R.id.lv);
        emptyView = (TextView) hasViews.findViewById(R.id.txt_nothing);
        View view_bindby_scan = hasViews.findViewById(R.id.ll_bindby_scan_);
        // A click listener is attached only when that view exists in the current layout.
        if (view_bindby_scan!= null) {
            view_bindby_scan.setOnClickListener(new ScanButtonClickListener(this));
        }
        View view_bindby_phone = hasViews.findViewById(R.id.ll_bindby_phone_);
        if (view_bindby_phone!= null) {
            view_bindby_phone.setOnClickListener(new PhoneButtonClickListener(this));
        }
        // Runs last so onViewsReady sees every field already bound.
        onViewsReady();
    }

    // Lets the posted tasks reach the superclass implementations.
    void superShowTips(String info) {
        super.showTips(info);
    }

    void superShowMsg(String info) {
        super.showMsg(info);
    }

    void superHidProgress() {
        super.hidProgress();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<CloudIntercomActivity_.IntentBuilder_> {

        /**
         * Set only by the Fragment constructor; when set, results are delivered to the fragment.
         */
        private android.support.v4.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, CloudIntercomActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's activity serves as the context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), CloudIntercomActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the fragment first, then an Activity context; any other context gets a plain
            // start, because only an Activity can receive a result.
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
