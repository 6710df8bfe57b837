/*
 * Wraps MyPropertyActivity: it binds the property screen's list, its name and phone texts and four
 * entry layouts, gives each layout a click listener, then calls initViews. onCreate registers with
 * a private notifier and sets activity_my_property, so the following setContentView triggers
 * onViewChanged. hidProgress, showMsg and showTips post task objects to a main-looper Handler. The
 * paired static callSuper methods expose private superX methods that run the superclass behaviour
 * directly on the calling thread.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyPropertyActivity_ extends MyPropertyActivity implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Tasks posted here run on the UI thread regardless of which thread called hidProgress,
     * showMsg or showTips.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void hidProgress() {
        handler.post(new MyPropertyHideProgressTask(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier first makes registerViewListener attach this activity to it;
        // the earlier notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_my_property);
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        // Only before SDK 5 is the first back key press turned into onBackPressed here; the event
        // is passed to super.onKeyDown in every case.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A cast throws ClassCastException if activity_my_property holds another widget type at
        // that id; an absent id gives null.
        listView = ((PullListView) hasViews.findViewById(R.id.pl));
        repairLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_consulting));
        areaNameView = ((TextView) hasViews.findViewById(R.id.tv_cell_name));
        billLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_bill));
        areaPhoneView = ((TextView) hasViews.findViewById(R.id.tv_cell_tel));
        complaintLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_repair));
        propertyNameView = ((TextView) hasViews.findViewById(R.id.tv_property_name));
        consultLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_complaints));
        // With these null checks a layout lacking one of the four ids still binds; that entry just
        // gets no listener. Each listener receives this activity.
        if (repairLayout != null) {
            repairLayout.setOnClickListener(new PropertyNoticeClickListener(this));
        }
        if (consultLayout != null) {
            consultLayout.setOnClickListener(new PropertyComplaintClickListener(this));
        }
        if (billLayout != null) {
            billLayout.setOnClickListener(new PropertyPaymentClickListener(this));
        }
        if (complaintLayout != null) {
            complaintLayout.setOnClickListener(new PropertyRepairClickListener(this));
        }
        // Called last, once fields and listeners are in place.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView rebinds the fields and attaches new listener objects to the four
        // layouts.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        handler.post(new MyPropertyShowMsgTask(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler.post(new MyPropertyShowTipsTask(this, msg));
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
     * Needs an instance and runs the superclass hidProgress through the private superHidProgress,
     * on the calling thread.
     */
    static void callSuperHidProgress(MyPropertyActivity_ activity) {
        activity.superHidProgress();
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    static void callSuperShowMsg(MyPropertyActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    /**
     * Same bridge for showTips; the message string is passed through unchanged.
     */
    static void callSuperShowTips(MyPropertyActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, MyPropertyActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyPropertyActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A Fragment-built builder hands the result to the fragment; with a plain Context that
            // is not an Activity, startActivity is used and no result comes back.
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
