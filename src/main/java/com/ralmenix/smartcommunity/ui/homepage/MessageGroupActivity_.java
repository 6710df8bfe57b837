/*
 * Wraps MessageGroupActivity so that layout, view binding and UI-thread dispatch happen without
 * extra code in the superclass. onCreate makes this instance's notifier the current one while it
 * registers itself and runs super.onCreate, then sets the pull-list layout. Every setContentView
 * variant then fires that notifier, and onViewChanged fills the six view fields and calls
 * initViews. showTips, showMsg and hidProgress are posted to a main-looper Handler instead of
 * running inline. IntentBuilder_ starts the activity from a Context or a support Fragment.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass that sets the layout of MessageGroupActivity, binds its views and clicks
 * and builds its intents.
 */
public final class MessageGroupActivity_ extends MessageGroupActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance. onCreate makes it the current notifier for a short time so that
     * init_ registers this listener with it, and the setContentView overrides fire it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread called
     * showTips, showMsg or hidProgress.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Static entry points let the separate runnables reach the superclass versions.
     */
    static void callSuperShowTips(MessageGroupActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    static void callSuperShowMsg(MessageGroupActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    static void callSuperHidProgress(MessageGroupActivity_ activity) {
        activity.superHidProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be restored once
        // registration and super.onCreate are done and other components keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored, so the view fields are still null during
        // super.onCreate. The overridden setContentView fires onViewChanged, which binds them.
        setContentView(R.layout.layout_pull_listview);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the layout is attached lets the lookups in onViewChanged find the
        // views. The two overrides below follow the same order.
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
        // SDK levels below 5 do not dispatch back presses to onBackPressed, so a first back
        // key-down is mapped to it by hand. Repeats from a held key (repeat count above 0) are
        // ignored. super.onKeyDown still runs in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout has no such id and throws ClassCastException if
        // the id holds another view type. initViews runs only after all six fields are set.
        pullListView = ((PullListView) hasViews.findViewById(R.id.pullListView));
        readAllText = ((TextView) hasViews.findViewById(R.id.tv_read_all));
        moreButton = ((ImageButton) hasViews.findViewById(R.id.imageButton));
        menuLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_menu));
        selectAllText = ((TextView) hasViews.findViewById(R.id.tv_select_all));
        deleteText = ((TextView) hasViews.findViewById(R.id.tv_delete));
        initViews();
    }

    @Override
    public void showTips(final String msg) {
        // Always posted, even from the main thread, so the superclass call runs on a later loop
        // pass and not inline.
        handler_.post(new MessageGroupShowTipsRunnable(this, msg));
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new MessageGroupShowMsgRunnable(this, msg));
    }

    @Override
    public void hidProgress() {
        handler_.post(new MessageGroupHidProgressRunnable(this));
    }

    /**
     * super.showTips can only be reached from an instance method of this class. These private
     * wrappers, with the static callSuper methods, give package code a path to the superclass
     * versions.
     */
    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor. When present, startForResult sends the result to
         * the fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MessageGroupActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must be attached
            // when the builder is made.
            super(fragment.getActivity(), MessageGroupActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tried in order: the fragment, then an Activity context. A plain Context can't
            // receive results, so it falls back to startActivity and drops the request code.
            if (fragmentSupport_ != null) {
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
