/*
 * Subclass of NeighbourHomeActivity that sets the layout in onCreate and runs refreshNetStatus
 * whenever a content view is set. It also moves progress and message calls to the main thread and
 * offers an intent builder. onCreate registers this object on its own OnViewChangedNotifier; every
 * setContentView form then notifies it, which calls onViewChanged. hidProgress, showMsg and
 * showTips post runnables to a main-looper handler, and the static callSuper methods give those
 * runnables access to the private super calls.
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

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NeighbourHomeActivity_
        extends NeighbourHomeActivity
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
     * Main-looper handler; every post runs on the UI thread in the order it was posted.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    static void callSuperHidProgress(NeighbourHomeActivity_ activity_) {
        activity_.superHidProgress();
    }

    static void callSuperShowTips(NeighbourHomeActivity_ activity_, String msg) {
        activity_.superShowTips(msg);
    }

    @Override
    public void hidProgress() {
        handler_.post(new NeighbourHideProgressRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap covers only init_ and super.onCreate, so the registration in init_
        // lands on this activity's notifier; the previous one is restored before the layout is
        // set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, so refreshNetStatus runs here, once per onCreate.
        setContentView(R.layout.activity_neighbout_home);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 onBackPressed is not called by the platform, so a first back key press
        // is forwarded by hand before the superclass sees the key.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No fields are injected here, because refreshNetStatus finds its own views. Each extra
        // setContentView call runs it again, including another EventBus register.
        refreshNetStatus();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(String msg) {
        handler_.post(new NeighbourShowMsgRunnable(this, msg));
    }

    @Override
    public void showTips(String msg) {
        // Posts instead of calling super.showTips directly, so a caller on any thread returns
        // before the tip is shown.
        handler_.post(new NeighbourHomeShowTipsTask(this, msg));
    }

    static void callSuperShowMsg(NeighbourHomeActivity_ activity_, String msg) {
        activity_.superShowMsg(msg);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NeighbourHomeActivity_.IntentBuilder_ newIntentBuilder(Context context)
    {
        return new NeighbourHomeActivity_.IntentBuilder_(context);
    }

    public static NeighbourHomeActivity_.IntentBuilder_ newIntentBuilder(Fragment fragment)
    {
        return new NeighbourHomeActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<NeighbourHomeActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, NeighbourHomeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), NeighbourHomeActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment launch sends the result to the fragment; otherwise an Activity context
            // receives it, and any other context can only start the activity with no result.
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

    /**
     * Private super calls, reached from outside only through the static callSuper methods.
     */
    private void superHidProgress() {
        super.hidProgress();
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }
}
