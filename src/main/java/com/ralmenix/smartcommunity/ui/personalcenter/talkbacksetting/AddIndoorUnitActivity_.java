/*
 * Extends AddIndoorUnitActivity with view binding, main-thread dispatch of UI callbacks and a
 * typed launcher. onCreate installs its own OnViewChangedNotifier, registers itself, runs the
 * superclass onCreate, restores the prior notifier and then sets the layout. Setting the layout
 * fires onViewChanged, which looks up the list, empty-state and header views and calls initViews.
 * Each overridden UI method posts a Runnable to a main-looper Handler, and that Runnable returns
 * through a static callSuper method and a private super method to run the superclass body.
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

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddIndoorUnitActivity_
    extends AddIndoorUnitActivity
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
     * Bound to the main looper, so posted work runs on the UI thread whatever thread calls in, and
     * always after the caller has returned.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so this one is swapped in first and
        // the prior one is kept to restore afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // View fields are first assigned when this call fires onViewChanged, which is after the
        // superclass onCreate has finished.
        setContentView(R.layout.activity_add_indoorunit);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView form notifies, so replacing the content looks the views up again
        // and runs initViews again.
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
        // Before API level 5 the framework does not route the back key to onBackPressed, so a
        // first press (repeat count 0) is sent there here; held-key repeats are not, and the event
        // still reaches the superclass.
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
        emptyLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_nothing));
        headerLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_header));
        initViews();
    }

    @Override
    public void hidProgress() {
        // Posting makes this callable from worker threads. The Runnable cannot call hidProgress on
        // the activity, because that would only post again, so it goes through
        // callSuperHidProgress to reach the superclass body.
        handler_.post(new IndoorUnitHideProgress(this));
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new IndoorUnitShowMsg(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new IndoorUnitShowTips(this, msg));
    }

    @Override
    public void onTitleChanged(final String title) {
        handler_.post(new IndoorUnitOnTitleChanged(this, title));
    }

    @Override
    public void reload() {
        handler_.post(new IndoorUnitReload(this));
    }

    @Override
    public void refreshList() {
        handler_.post(new IndoorUnitRefreshList(this));
    }

    /**
     * Another class cannot write super.hidProgress() on this activity, so this static hop reaches
     * the private method that can.
     */
    static void callSuperHidProgress(AddIndoorUnitActivity_ activity) {
        activity.superHidProgress();
    }

    static void callSuperShowMsg(AddIndoorUnitActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    static void callSuperShowTips(AddIndoorUnitActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    static void callSuperOnTitleChanged(AddIndoorUnitActivity_ activity, String title) {
        activity.superOnTitleChanged(title);
    }

    static void callSuperReload(AddIndoorUnitActivity_ activity) {
        activity.superReload();
    }

    static void callSuperRefreshList(AddIndoorUnitActivity_ activity) {
        activity.superRefreshList();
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

    private void superOnTitleChanged(String title) {
        super.onTitleChanged(title);
    }

    private void superReload() {
        super.reload();
    }

    private void superRefreshList() {
        super.refreshList();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AddIndoorUnitActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AddIndoorUnitActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment gets the result in its own onActivityResult. With a non-Activity Context,
            // such as an application context, the activity is started plainly, requestCode is
            // dropped and no result comes back.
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
