/*
 * Extends TestPushMessageActivity to bind its views, move progress and message calls onto the main
 * thread, and build intents that start it. onCreate registers this object with its own
 * OnViewChangedNotifier and runs the superclass, then sets the layout. Each setContentView
 * override fires the notifier, which calls onViewChanged to look up every widget and then
 * initViews. hidProgress, showMsg and showTips post runnables to a main-looper Handler, and those
 * runnables come back through the static callSuper methods to run the superclass versions.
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
import android.widget.EditText;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so the notifier can look up views through this activity, and
 * OnViewChangedListener to get the callback once a layout is set.
 */
public final class TestPushMessageActivity_ extends TestPushMessageActivity
        implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * This is one notifier per instance, and it holds the listeners registered while it was the
     * current notifier during onCreate.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one and returns the old one,
        // so any listener registered until the restore below, this activity included, attaches to
        // viewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is put back so that registrations made after this onCreate do not
        // reach viewChangedNotifier_.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so the widget fields are bound when this
        // call returns, not while the superclass's onCreate runs.
        setContentView(R.layout.activity_test_push);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the current layout, so any of these
        // fields can be null if the layout lacks that view.
        commPushEdit = (EditText) hasViews.findViewById(R.id.edit_test_comm_push);
        logisticsEdit = (EditText) hasViews.findViewById(R.id.et_logistics_msg);
        mallCommodityEdit = (EditText) hasViews.findViewById(R.id.et_mall_commodity_msg);
        commDeleteTagButton = (Button) hasViews.findViewById(R.id.btn_test_comm_delete_tag);
        mallOrderEdit = (EditText) hasViews.findViewById(R.id.et_mall_order_msg);
        commPushButton = (Button) hasViews.findViewById(R.id.btn_test_comm_push);
        commTagEdit = (EditText) hasViews.findViewById(R.id.edit_test_comm_tag);
        proPushEdit = (EditText) hasViews.findViewById(R.id.edit_test_pro_push);
        sysPushButton = (Button) hasViews.findViewById(R.id.btn_test_sys_push);
        logisticsMsgButton = (Button) hasViews.findViewById(R.id.btn_logistics_msg);
        proPushButton = (Button) hasViews.findViewById(R.id.btn_test_pro_push);
        urgentLogEdit = (EditText) hasViews.findViewById(R.id.et_urgent_log);
        mallOrderButton = (Button) hasViews.findViewById(R.id.btn_mall_order_msg);
        urgentLogButton = (Button) hasViews.findViewById(R.id.btn_urgent_log);
        mallCommodityButton = (Button) hasViews.findViewById(R.id.btn_mall_commodity_msg);
        commDeleteTagEdit = (EditText) hasViews.findViewById(R.id.edit_test_comm_delete_tag);
        sysPushEdit = (EditText) hasViews.findViewById(R.id.edit_test_sys_push);
        commPushTagButton = (Button) hasViews.findViewById(R.id.btn_test_comm_push_tag);
        tagTextView = (TextView) hasViews.findViewById(R.id.tv_comm_tag);
        // initViews runs after every lookup, so it sees all the fields assigned.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notifier fires after the superclass installs the layout, so onViewChanged finds the
        // new views. The other two overloads do the same.
        viewChangedNotifier_.notifyViewChanged(this);
    }


    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread calls
     * the methods below.
     */
    private Handler mainHandler_ = new Handler(Looper.getMainLooper());

    @Override
    public void hidProgress() {
        // post returns at once, and the progress is hidden later when the main thread reaches the
        // runnable.
        mainHandler_.post(new TestPushMessageHideProgressRunnable(this));
    }

    @Override
    public void showMsg(final String message) {
        // The runnable keeps the message it was given, so the text shown is the value passed to
        // this call.
        mainHandler_.post(new TestPushMessageShowMsgRunnable(this, message));
    }

    @Override
    public void showTips(final String msg) {
        mainHandler_.post(new TestPushMessageShowTipsRunnable(this, msg));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is dispatched by hand only below SDK 5, and only for a press that is not a repeat,
        // because onBackPressed is called by the framework itself from SDK 5. The event still goes
        // on to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static IntentBuilder_ newIntent(android.content.Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * The fragment form lets startForResult send the result back to the fragment instead of its
     * activity.
     */
    public static IntentBuilder_ newIntent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * Set only by the fragment constructor, and null means the start goes through the context.
         */
        private android.support.v4.app.Fragment fragment_;

        public IntentBuilder_(android.content.Context context) {
            super(context, TestPushMessageActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // Uses the fragment's host activity as the context for the intent.
            super(fragment.getActivity(), TestPushMessageActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The fragment is tried first, then an Activity context. Any other context falls back
            // to startActivity, which drops requestCode, so no result comes back.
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

    // Entry points for the posted tasks: they run the superclass versions, since the overrides
    // above would post again without end.
    static void callSuperHidProgress(TestPushMessageActivity_ activity) {
        // These are static so the posted runnables can reach them. Each delegates to a private
        // instance method, because super can only be named from inside the instance.
        activity.superHidProgress();
    }

    private void superHidProgress() {
        // This calls TestPushMessageActivity's version directly and skips the posting override in
        // this class.
        super.hidProgress();
    }

    static void callSuperShowMsg(TestPushMessageActivity_ activity, String text) {
        activity.superShowMsg(text);
    }

    private void superShowMsg(String text) {
        super.showMsg(text);
    }

    static void callSuperShowTips(TestPushMessageActivity_ activity, String text) {
        activity.superShowTips(text);
    }

    private void superShowTips(String text) {
        super.showTips(text);
    }

}
