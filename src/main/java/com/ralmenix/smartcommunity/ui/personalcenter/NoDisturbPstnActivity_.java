/*
 * Wires the no-disturb time screen. On each setContentView it binds start and end time fields, the
 * time-range row and two checkboxes, gives each time field its own click listener class, then
 * calls initViews. Registration with the AndroidAnnotations notifier happens in onCreate, before
 * the layout is set. hidProgress, showMsg and showTips post tasks to a main-looper Handler, and
 * static callSuper helpers let package classes reach the superclass versions.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoDisturbPstnActivity_
    extends NoDisturbPstnActivity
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
     * Receives the onCreate registration and is told to notify after each setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Tasks posted here run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Setting the layout last means the superclass onCreate sees unbound fields, and binding plus
     * initViews follow it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_nodisturbing);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Notifies once the content is set; a repeat call attaches fresh listeners and reruns
     * initViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key handling for platforms older than API level 5
        if (SdkVersionHelper.getSdkInt() < 5) {
            // Back presses below API 5 reach onBackPressed only on repeat count 0; newer platforms
            // skip straight to the superclass.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    this.onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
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

    /**
     * Builder for an Intent that opens this subclass, so the fields and listeners are set up.
     */
    public static NoDisturbPstnActivity_ .IntentBuilder_ createIntentBuilder(Context context) {
        return new NoDisturbPstnActivity_ .IntentBuilder_(context);
    }

    public static NoDisturbPstnActivity_ .IntentBuilder_ createIntentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new NoDisturbPstnActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * The two checkboxes and the time row are bound without listeners; only the time fields
     * receive click handling here.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        startTimeEdit = ((EditText) hasViews.findViewById(R.id.edtTxt_startTime));
        timeLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_timeselected));
        endTimeEdit = ((EditText) hasViews.findViewById(R.id.edtTxt_endTime));
        timeSelectedCheck = ((CheckBox) hasViews.findViewById(R.id.swt_opt_timeselected));
        allDayCheck = ((CheckBox) hasViews.findViewById(R.id.swt_opt_allday));
        // Start and end fields use separate listener classes, so each tap is routed by listener
        // rather than by checking the view id.
        if (startTimeEdit!= null) {
            startTimeEdit.setOnClickListener(new NoDisturbPstnClickListener(this));
        }
        if (endTimeEdit!= null) {
            endTimeEdit.setOnClickListener(new NoDisturbPstnTapListener(this));
        }
        // Runs after all five fields are assigned and both listeners are set.
        initViews();
    }

    /**
     * Posting keeps progress UI work on the UI thread.
     */
    @Override
    public void hidProgress() {
        handler_.post(new NoDisturbPstnHideProgressTask(this));
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new NoDisturbPstnShowMsgTask(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new NoDisturbPstnShowTipsTask(this, msg));
    }

    /**
     * Static route to the superclass hidProgress for other classes in the package.
     */
    static void callSuperHidProgress(NoDisturbPstnActivity_ activity) {
        activity.superHidProgress();
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    /**
     * Static routes to the superclass showMsg and, below, showTips, passing msg unchanged.
     */
    static void callSuperShowMsg(NoDisturbPstnActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    static void callSuperShowTips(NoDisturbPstnActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    /**
     * Builder that fills the Intent for this subclass and launches it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NoDisturbPstnActivity_ .class);
        }

        /**
         * The fragment must be attached for getActivity() to give a context.
         */
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), NoDisturbPstnActivity_ .class);
            fragmentSupport_ = fragment;
        }

        /**
         * The fragment route and the Activity route pass requestCode; a plain Context starts the
         * activity without it, so no result is delivered.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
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
