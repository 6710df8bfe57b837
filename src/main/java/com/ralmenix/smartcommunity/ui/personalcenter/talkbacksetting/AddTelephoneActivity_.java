/*
 * Adds to AddTelephoneActivity the binding of its list, empty-state and header views, main-thread
 * delivery of its UI callbacks and a launcher. In onCreate the instance's notifier is made current
 * while it registers itself and the superclass onCreate runs; then the previous notifier is put
 * back and the layout is set. Setting the layout fires onViewChanged, which finds the views and
 * calls initViews. hidProgress, showMsg, showTips, refreshOnResume and showPstnList each post a
 * Runnable that reaches the superclass version through a static callSuper method.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.PSTNBean;

import java.util.List;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddTelephoneActivity_
    extends AddTelephoneActivity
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
     * Holds this activity as its listener after init_; notifyViewChanged in setContentView calls
     * back onViewChanged with this activity as the view source.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping before init_ makes the registration land on this instance's notifier rather
        // than on whatever was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged, so listView, emptyLayout and headerLayout are set only from this
        // point on.
        setContentView(R.layout.activity_add_telephone);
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
        // This applies only below API level 5, where back presses are not dispatched to
        // onBackPressed automatically. A first back press is forwarded, and the key still goes to
        // the superclass.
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
        // findViewById returns null for an id absent from the layout, so any of these fields may
        // be null when initViews runs.
        listView = ((ListView) hasViews.findViewById(R.id.listView));
        emptyLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_nothing));
        headerLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_header));
        initViews();
    }

    @Override
    public void hidProgress() {
        handler_.post(new TelHideProgress(this));
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new TelShowMsg(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new TelShowTips(this, msg));
    }

    @Override
    public void refreshOnResume() {
        // Even a main-thread caller gets deferred execution: the superclass refreshOnResume runs
        // on a later message, after this method returns.
        handler_.post(new TelRefreshOnResume(this));
    }

    @Override
    public void showPstnList(final List<PSTNBean> list) {
        // The list is carried by the Runnable and reaches the superclass showPstnList on the main
        // thread.
        handler_.post(new TelShowPstnList(this, list));
    }

    static void callSuperHidProgress(AddTelephoneActivity_ activity) {
        activity.superHidProgress();
    }

    static void callSuperShowMsg(AddTelephoneActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    static void callSuperShowTips(AddTelephoneActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    static void callSuperRefreshOnResume(AddTelephoneActivity_ activity) {
        activity.superRefreshOnResume();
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

    private void superRefreshOnResume() {
        super.refreshOnResume();
    }

    /**
     * Takes a raw List, so the element type is not checked here; it is passed on as List<PSTNBean>
     * through an unchecked conversion.
     */
    static void callSuperShowPstnList(AddTelephoneActivity_ activity, List list) {
        activity.superShowPstnList(list);
    }

    private void superShowPstnList(List<PSTNBean> list) {
        super.showPstnList(list);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AddTelephoneActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AddTelephoneActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The order of preference is the fragment, then an Activity context, and both get a
            // result for requestCode. Any other Context just starts the activity, and no result is
            // returned.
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
