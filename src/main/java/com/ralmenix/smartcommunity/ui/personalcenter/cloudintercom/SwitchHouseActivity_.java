/*
 * Subclass of SwitchHouseActivity that binds the activity_switch_house layout and moves display
 * work, including showHouses, onto the main thread. onCreate keeps this instance's notifier
 * current while registering itself and running the superclass onCreate, restores the old notifier,
 * then sets the layout. That notifier call lets onViewChanged assign listView and call initTitle.
 * hidProgress, showMsg, showTips and showHouses each post a runnable that returns through a static
 * callSuper bridge to the superclass version.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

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

public final class SwitchHouseActivity_
    extends SwitchHouseActivity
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
     * Main-looper handler, so each posted call runs on the UI thread in posting order.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap is undone right after super.onCreate, so registrations made later elsewhere do
        // not land on this notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // listView stays null until this line fires onViewChanged.
        setContentView(R.layout.activity_switch_house);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notified after attaching, so every setContentView form rebinds listView and reruns
        // initTitle.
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
        // Below API level 5, only a first Back press (repeat count 0) is turned into
        // onBackPressed; the event reaches super.onKeyDown in all cases.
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
        listView = ((ListView) hasViews.findViewById(R.id.listView));
        initTitle();
    }

    @Override
    public void hidProgress() {
        handler_.post(new SwitchHouseHideProgressRunnable(this));
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new SwitchHouseShowMsgRunnable(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new SwitchHouseShowTipsRunnable(this, msg));
    }

    @Override
    public void showHouses() {
        // Like the display methods, showHouses is deferred: callers on any thread return before
        // the superclass showHouses runs on the UI thread.
        handler_.post(new SwitchHouseShowHousesRunnable(this));
    }

    static void callSuperHidProgress(SwitchHouseActivity_ activity) {
        activity.superHidProgress();
    }

    static void callSuperShowMsg(SwitchHouseActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    static void callSuperShowTips(SwitchHouseActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    /**
     * Runnables reach superShowHouses through this bridge; calling the public showHouses from a
     * runnable would post again without end.
     */
    static void callSuperShowHouses(SwitchHouseActivity_ activity) {
        activity.superShowHouses();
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

    private void superShowHouses() {
        super.showHouses();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SwitchHouseActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as context and keeps the fragment so results go back to
            // it.
            super(fragment.getActivity(), SwitchHouseActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Fragment first; otherwise an Activity context starts for result, while any other
            // Context uses plain startActivity and drops requestCode.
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
