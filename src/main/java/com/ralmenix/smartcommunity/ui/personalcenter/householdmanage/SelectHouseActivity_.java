/*
 * Subclass of SelectHouseActivity that binds its views and moves UI work onto the main thread.
 * onCreate installs this instance's view-change notifier while super.onCreate runs. The later
 * setContentView then fires onViewChanged, which looks up the list and the confirm button,
 * attaches the click listener and calls initViews. refreshRoomList, showMsg, hidProgress and
 * showTips are overridden to post runnables to a main-looper handler. Those runnables come back
 * through the static callSuper* methods, which reach the superclass versions, so the work is done
 * rather than posted again. IntentBuilder_ starts this activity from a context or a fragment.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectHouseActivity_ extends SelectHouseActivity implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Notifier for this instance. setContentView fires it, which reaches onViewChanged through the
     * registration made in registerViewListener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper. Posting always queues the work, even from the main thread, so the
     * overridden calls return before the work runs.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points for the posted runnables to reach the superclass implementations.
    static void callSuperShowTips(SelectHouseActivity_ activity, String text) {
        activity.superShowTips(text);
    }

    static void callSuperShowMsg(SelectHouseActivity_ activity, String text) {
        activity.superShowMsg(text);
    }

    static void callSuperHidProgress(SelectHouseActivity_ activity) {
        activity.superHidProgress();
    }

    static void callSuperRefreshRoomList(SelectHouseActivity_ activity) {
        activity.superRefreshRoomList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in registerViewListener goes to whichever notifier is current, so this
        // instance's notifier is swapped in first. The previous one is restored afterwards so
        // later registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are still null until this call, which triggers onViewChanged and therefore
        // initViews.
        setContentView(R.layout.activity_select_house);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies after the layout is set, so views are looked up
        // again whenever the content changes.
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
        // Either field can be null if the layout lacks the id. The click listener is attached only
        // when the confirm button is found.
        confirmButton = ((Button) hasViews.findViewById(R.id.btn_confirm));
        roomList = ((ListView) hasViews.findViewById(R.id.lv));
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new SelectHouseClickListener(this));
        }
        // initViews runs after the views are bound, because it changes confirmButton's visibility.
        initViews();
    }

    @Override
    public void refreshRoomList() {
        // Calls to refreshRoomList, including the one from onResume and the one from
        // QueryRoomsContinuation, only queue the rebuild. The superclass method runs later on the
        // main thread.
        handler_.post(new SelectHouseRefreshRunnable(this));
    }

    @Override
    public void showMsg(final String text) {
        handler_.post(new SelectHouseShowMsgRunnable(this, text));
    }

    @Override
    public void hidProgress() {
        handler_.post(new SelectHouseHideProgressRunnable(this));
    }

    @Override
    public void showTips(final String text) {
        handler_.post(new SelectHouseShowTipsRunnable(this, text));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the system did not route the back key to onBackPressed, so a first
        // press without repeat calls it by hand.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the launch intent for this activity. A fragment given here becomes the one that
     * receives the result.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<SelectHouseActivity_.IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, SelectHouseActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SelectHouseActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment gets the result through its own startActivityForResult. An Activity
            // context gets it directly. Any other context can only start the activity, so no
            // result comes back.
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

    public static SelectHouseActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new SelectHouseActivity_.IntentBuilder_(context);
    }

    public static SelectHouseActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
        return new SelectHouseActivity_.IntentBuilder_(fragment);
    }

    /**
     * Private bridges to the superclass implementations, reachable only through the static
     * callSuper* methods above.
     */
    private void superShowTips(String text) {
        super.showTips(text);
    }

    private void superShowMsg(String text) {
        super.showMsg(text);
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    private void superRefreshRoomList() {
        super.refreshRoomList();
    }

}
