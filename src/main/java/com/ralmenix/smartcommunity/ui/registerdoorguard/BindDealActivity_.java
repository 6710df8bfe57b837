/*
 * Extends BindDealActivity in three ways: its result, message, date, room-hint and user-type views
 * and its two buttons are bound from the layout, its UI callbacks run on the main thread, and
 * callers get a launcher. onCreate makes this instance's notifier current while registering and
 * running the superclass onCreate, restores the previous notifier, then sets the layout, which
 * triggers onViewChanged. That callback looks up eleven views, attaches a click listener to each
 * button that was found and finally calls onViewsReady. hidProgress, showMsg and showTips post
 * Runnables that return through static callSuper methods to the superclass bodies.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BindDealActivity_
    extends BindDealActivity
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
     * Main-looper Handler; posted callbacks run on the UI thread after the caller returns, even
     * when called from the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with the current notifier, so this swap must precede it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Until this line fires onViewChanged the view fields are unset, including during the
        // superclass onCreate.
        setContentView(R.layout.activity_bind_deal);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Called for each setContentView form, so new content gets fresh lookups and fresh
        // listeners.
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
        // API levels below 5 do not dispatch back presses to onBackPressed, so a first press is
        // routed there; the superclass still handles the key.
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
        // Lookups are by id; any id missing from the layout leaves that field null.
        resultView = ((TextView) hasViews.findViewById(R.id.tv_result));
        negativeButton = ((Button) hasViews.findViewById(R.id.btn_negative));
        positiveButton = ((Button) hasViews.findViewById(R.id.btn_positive));
        messageView = ((TextView) hasViews.findViewById(R.id.tv_message));
        subMessageView = ((TextView) hasViews.findViewById(R.id.tv_sub_message));
        dateView = ((TextView) hasViews.findViewById(R.id.tv_date));
        buttonsLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_buttons));
        resultLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_result));
        roomsHintLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_roomsHint));
        roomsHintView = ((TextView) hasViews.findViewById(R.id.tv_roomsHint));
        userTypeView = ((TextView) hasViews.findViewById(R.id.tv_user_type));
        // The null checks let a layout without one of the buttons still finish binding; the
        // negative and positive buttons get different listener classes.
        if (negativeButton!= null) {
            negativeButton.setOnClickListener(new BindDealClickListener(this));
        }
        if (positiveButton!= null) {
            positiveButton.setOnClickListener(new BindDealTapListener(this));
        }
        // Runs last, so the listeners are already attached when it executes.
        onViewsReady();
    }

    @Override
    public void hidProgress() {
        // Goes through BindDealHideProgressRunnable and callSuperHidProgress to the superclass
        // body; calling hidProgress again would only post another Runnable.
        handler_.post(new BindDealHideProgressRunnable(this));
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new BindDealShowMsgRunnable(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new BindDealShowTipsRunnable(this, msg));
    }

    /**
     * Package-visible static bridge, needed because a separate Runnable class cannot call
     * super.hidProgress() on this activity.
     */
    static void callSuperHidProgress(BindDealActivity_ activity) {
        activity.superHidProgress();
    }

    static void callSuperShowMsg(BindDealActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    static void callSuperShowTips(BindDealActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BindDealActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BindDealActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The fragment, then an Activity context, receive the result for requestCode; any
            // other Context starts the activity without a result.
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
