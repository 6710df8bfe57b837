/*
 * Subclass of NearbyActivity that adds view binding, main-thread dispatch of progress and message
 * calls, and an intent builder. onCreate registers this object with its own OnViewChangedNotifier.
 * Each setContentView overload then fires that notifier, so onViewChanged copies four views into
 * the inherited fields and calls initViews. hidProgress, showMsg and showTips post runnables to a
 * main-looper handler instead of acting directly. The static callSuper methods and the private
 * super calls let same-package runnables reach the base behaviour. IntentBuilder_ starts the
 * activity from a context or from a fragment.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NearbyActivity_
        extends NearbyActivity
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
     * Bound to the main looper, so posts made from any thread run on the UI thread in the order
     * they were posted.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    static void callSuperHidProgress(NearbyActivity_ activity_) {
        activity_.superHidProgress();
    }

    static void callSuperShowTips(NearbyActivity_ activity_, String msg) {
        activity_.superShowTips(msg);
    }

    @Override
    public void hidProgress() {
        // Returns at once; the progress is hidden later, when the main looper runs the posted
        // runnable.
        handler_.post(new NearbyHideProgressRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is made current only around init_ and super.onCreate, so the
        // registration made in init_ attaches to it; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChangedNotifier_, which triggers onViewChanged and the
        // view binding.
        setContentView(R.layout.activity_nearby);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not call onBackPressed, so a first (unrepeated) back
        // key press is forwarded by hand; the key event still goes on to the superclass.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All four views are assigned before initViews is called, so they are already set when it
        // runs.
        permissionButton = ((Button) hasViews.findViewById(R.id.btn_getPermissions));
        backButton = hasViews.findViewById(R.id.back_pop_btn);
        nearbyList = ((PullListView) hasViews.findViewById(R.id.lv_nearby_list));
        permissionLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_getPermissions));
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so binding happens whichever form is used; each
        // extra call binds again and runs initViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(String msg) {
        handler_.post(new NearbyShowMsgRunnable(this, msg));
    }

    @Override
    public void showTips(String msg) {
        handler_.post(new NearbyShowTipsRunnable(this, msg));
    }

    static void callSuperShowMsg(NearbyActivity_ activity_, String msg) {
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

    public static NearbyActivity_.IntentBuilder_ newIntentBuilder(Context context) {
        return new NearbyActivity_.IntentBuilder_(context);
    }

    public static NearbyActivity_.IntentBuilder_ newIntentBuilder(Fragment fragment) {
        return new NearbyActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<NearbyActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, NearbyActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), NearbyActivity_.class);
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
