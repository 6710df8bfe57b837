/*
 * Adds AndroidAnnotations wiring to NoDisturbingActivity. onCreate makes its own
 * OnViewChangedNotifier current while the base onCreate runs, then sets the no-disturbing layout.
 * Every setContentView overload fires the notifier, so onViewChanged binds the time-selection
 * views, hooks the rl_selectedtime click and calls initViews. hidProgress, showMsg and showTips
 * post small Runnable classes to a main-looper Handler; these come back through reload,
 * reload(String) and reloadState to reach the base implementations. IntentBuilder_ builds the
 * start intent from a Context or a support Fragment.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoDisturbingActivity_
    extends NoDisturbingActivity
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
     * Listeners registered through init_ land here; it is fired after each setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the posted runnables run on the UI thread whichever thread made
     * the call.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so the registration in init_ goes to it; the previous one
        // comes back after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the overridden setContentView still fires this
        // activity's own notifier, which triggers onViewChanged.
        setContentView(R.layout.activity_nodisturbing);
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
        // Before API level 5 the back key is not routed to onBackPressed, so the first press
        // (repeat count 0) calls it here; the event still goes on to super.
        if (SdkVersionHelper.getSdkInt()<5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound from the current layout; a missing id leaves the field null, and a view
        // of another type throws ClassCastException.
        timeSelectCheck = ((CheckBox) hasViews.findViewById(R.id.swt_opt_timeselected));
        timeLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_timeselected));
        timeRangeLayout = ((RelativeLayout) hasViews.findViewById(R.id.timeRangeLayout));
        crossDayHint = ((TextView) hasViews.findViewById(R.id.crossDayHint));
        startTimeText = ((TextView) hasViews.findViewById(R.id.startTimeText));
        stopTimeText = ((TextView) hasViews.findViewById(R.id.stopTimeText));
        {
            View view = hasViews.findViewById(R.id.rl_selectedtime);
            // Only this row is null-checked, so a layout without it simply gets no click handler.
            if (view!= null) {
                view.setOnClickListener(new NoDisturbingClickListener(this));
            }
        }
        // Called last so initViews sees every bound field.
        initViews();
    }

    @Override
    public void hidProgress() {
        // Returns at once; the base hidProgress runs later, when the Handler reaches the posted
        // runnable.
        handler_.post(new NoDisturbingHideProgressRunnable(this));
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new NoDisturbingShowMsgTask(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new NoDisturbingShowTipsTask(this, msg));
    }

    /**
     * Bridges for the separate runnable classes, which cannot use super on this object; calling
     * hidProgress() here instead would post again without end.
     */
    void reload() {
        super.hidProgress();
    }

    /**
     * Reached from NoDisturbingShowMsgTask on the main looper; goes straight to the base showMsg.
     */
    void reload(String msg) {
        super.showMsg(msg);
    }

    /**
     * Reached from NoDisturbingShowTipsTask on the main looper; goes straight to the base
     * showTips.
     */
    void reloadState(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NoDisturbingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), NoDisturbingActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment, when given, launches the activity so its onActivityResult receives the
            // result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // A non-Activity context cannot get a result, so requestCode is dropped and a
                // plain start is made.
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
