/*
 * Subclass of ApplyFriendActivity that binds the list view and sets the layout, then hands control
 * to refreshNetStatus through a view-change notifier. onCreate registers this activity on its own
 * notifier and sets the content view. Every setContentView overload fires that notifier, whose
 * callback onViewChanged looks up the list view and runs refreshNetStatus. showTips, showMsg and
 * hidProgress are reposted to the main looper, so callers on any thread reach the base versions on
 * the UI thread. IntentBuilder_ builds intents that start this class from a context or a fragment.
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
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApplyFriendActivity_ extends ApplyFriendActivity implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Notifier owned by this instance. Listeners registered during onCreate are attached to it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Handler tied to the main looper, used to move the UI helper calls onto the main thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this instance's notifier so that
        // registerViewListener attaches to it. The previous notifier is restored before
        // setContentView.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the content after the swap fires notifyViewChanged, so onViewChanged, and with
        // it refreshNetStatus, runs after super.onCreate has finished.
        setContentView(R.layout.activity_apply_friend);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the view hierarchy exists, so findViewById in
        // onViewChanged can find the list. Calling setContentView again reruns refreshNetStatus.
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
    public void onViewChanged(HasViews hasViews) {
        // The list view must be assigned before refreshNetStatus runs, because it uses the list
        // straight away.
        listView = (PullListView) hasViews.findViewById(R.id.lv_apply_friend_list);
        refreshNetStatus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, the back key is mapped to onBackPressed by hand on the first press
        // only, ignoring repeats. The key event is still passed on to the base handler.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showTips(final String msg) {
        // post always queues the call, even when already on the main thread, so the tip appears
        // after the current message finishes.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ApplyFriendActivity_.super.showTips(msg);
            }
        });
    }

    @Override
    public void hidProgress() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ApplyFriendActivity_.super.hidProgress();
            }
        });
    }

    /**
     * The saved state is not used. Registration goes to whichever notifier is currently installed,
     * and onCreate has just installed this instance's.
     */
    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static ApplyFriendActivity_.IntentBuilder_ intentBuilder(Context s){
        return new ApplyFriendActivity_.IntentBuilder_(s);
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ApplyFriendActivity_.super.showMsg(msg);
            }
        });
    }

    public static ApplyFriendActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
        return new ApplyFriendActivity_.IntentBuilder_(fragment);
    }
    /**
     * Builds intents for this activity. When created from a fragment, results return to that
     * fragment.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment_;
        public IntentBuilder_(Context context) {
            super(context, ApplyFriendActivity_.class);
        }
        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), ApplyFriendActivity_.class);
            fragment_ = fragment;
        }
        @Override
        public void startForResult(int requestCode) {
            // A fragment starts the activity for result, and so does an Activity context. Any
            // other context can only start it plainly, which drops requestCode.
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

}
