/*
 * AndroidAnnotations subclass that is the activity actually launched for the backup-phone list. In
 * onCreate it registers itself on its own OnViewChangedNotifier and sets the layout. That triggers
 * onViewChanged, which binds the base class's views, hooks the add button and calls initView.
 * refreshAdapter, notifyDataChanged, showMsg, showTips and hidProgress are overridden to post
 * runnables to a main-looper Handler. Those runnables reach the base versions through the static
 * callSuper methods and private super helpers. IntentBuilder_ starts the screen from a Context or
 * a support Fragment.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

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
import android.widget.RelativeLayout;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.NotBindHouseView;
import com.ralmenix.smartcommunity.ui.widget.TextDropDownListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlternativePhoneActivity_ extends AlternativePhoneActivity implements HasViews, OnViewChangedListener
{

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points for the posted runnables to reach the base implementations
    static void callSuperShowTips(AlternativePhoneActivity_ activity, String message) {
        activity.superShowTips(message);
    }

    static void callSuperShowMsg(AlternativePhoneActivity_ activity, String message) {
        activity.superShowMsg(message);
    }

    static void callSuperRefreshAdapter(AlternativePhoneActivity_ activity) {
        activity.superRefreshAdapter();
    }

    static void callSuperHidProgress(AlternativePhoneActivity_ activity) {
        activity.superHidProgress();
    }

    static void callSuperNotifyDataChanged(AlternativePhoneActivity_ activity) {
        activity.superNotifyDataChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes this instance's notifier current while registerListener runs, so
        // onViewChanged is attached to it; the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call is what fires onViewChanged, so the list, drop-down and button fields stay
        // null until it runs.
        setContentView(R.layout.activity_alternative_phone);
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so any way of setting content rebinds the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AlternativePhoneActivity_ .IntentBuilder_ builder(Context context) {
        return new AlternativePhoneActivity_ .IntentBuilder_(context);
    }

    public static AlternativePhoneActivity_ .IntentBuilder_ builder(Fragment fragment) {
        return new AlternativePhoneActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        noHouseView = ((NotBindHouseView) hasViews.findViewById(R.id.rl_nohouse));
        // Base fields map to these layout ids, e.g. listView to lv and addressDropDown to
        // txt_address. Only the add button gets a click listener here, and initView runs once
        // binding is done.
        listView = ((ListView) hasViews.findViewById(R.id.lv));
        addressDropDown = ((TextDropDownListView) hasViews.findViewById(R.id.txt_address));
        contentLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_content));
        addButton = ((Button) hasViews.findViewById(R.id.btn_add_alternative));
        View view_btn_add = addButton;
        if (view_btn_add!= null) {
            view_btn_add.setOnClickListener(new AlternativePhoneClickListener(this));
        }
        initView();
    }

    @Override
    public void notifyDataChanged() {
        // Posting defers the call: notifyDataChanged returns at once, and the adapter is notified
        // later on the main thread, after any refreshAdapter posted earlier to the same handler.
        handler_.post(new AlternativePhoneNotifyDataChangedRunnable(
            this));
    }

    @Override
    public void hidProgress() {
        handler_.post(new AlternativePhoneHideProgressRunnable(
            this));
    }

    @Override
    public void showMsg(final String message) {
        handler_.post(new AlternativePhoneShowMsgRunnable(
            this,
            message));
    }

    @Override
    public void refreshAdapter() {
        // Callers on any thread get the adapter rebuilt on the main thread; the call itself
        // returns before that happens.
        handler_.post(new AlternativePhoneRefreshRunnable(
            this));
    }

    @Override
    public void showTips(final String message) {
        handler_.post(new AlternativePhoneShowTipsRunnable(
            this,
            message));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK level 5 does the first back key press call onBackPressed before the event
        // goes on to super.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)
             &&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AlternativePhoneActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, AlternativePhoneActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the intent context but keeps the fragment so it
            // receives the result.
            super(fragment.getActivity(), AlternativePhoneActivity_ .class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A non-Activity context cannot return results, so the request code is ignored and
            // startActivity is used.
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

    private void superShowTips(String message) {
        super.showTips(message);
    }

    private void superShowMsg(String message) {
        super.showMsg(message);
    }

    private void superRefreshAdapter() {
        // Runs the base refreshAdapter body directly; callSuperRefreshAdapter is its only caller.
        super.refreshAdapter();
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    private void superNotifyDataChanged() {
        super.notifyDataChanged();
    }
}
