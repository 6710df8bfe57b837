/*
 * Binds the account-management screen's phone label and its two buttons after the layout is set,
 * then runs the parent's init. The parent's hidProgress, showMsg and showTips are moved onto the
 * main thread. onCreate keeps its own OnViewChangedNotifier current only while it registers itself
 * and runs the parent's onCreate, then sets the layout, and that notification triggers
 * onViewChanged. Static callSuper helpers expose the parent's versions of the three posted methods
 * so they can run directly.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountManagmentActivity_
    extends AccountManagmentActivity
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
     * Gathers the listener registered in onCreate; each setContentView overload notifies it.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Uses the main looper, so posted calls always run on the UI thread in the order they were
     * posted.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Posts instead of running inline, so it can be called from a worker thread.
     */
    @Override
    public void hidProgress() {
        handler_.post(new AccountManagmentHideProgressRunnable(this));
    }

    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap is scoped to the parent's onCreate: registration happens against
        // viewChangedNotifier_, and the earlier notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The fields are bound and init runs as a result of this call, after the parent's onCreate
        // has returned.
        setContentView(R.layout.activity_account_managment);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on platforms below API level 5 is the first back press turned into onBackPressed
        // here; the event is passed to the parent in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Triggered by every setContentView overload, so calling one again rebinds the three fields,
     * re-attaches the listeners and runs init a second time.
     */
    public void onViewChanged(HasViews hasViews) {
        changePasswordButton = ((Button) hasViews.findViewById(R.id.changePasswordField));
        maskedPhoneView = ((TextView) hasViews.findViewById(R.id.bindPhoneNumber));
        changePhoneButton = ((Button) hasViews.findViewById(R.id.bindPhoneField));
        // A null check per button, because a layout lacking the id gives null.
        if (changePhoneButton!= null) {
            changePhoneButton.setOnClickListener(new AccountManagmentChangePhoneClickListener(this));
        }
        if (changePasswordButton!= null) {
            changePasswordButton.setOnClickListener(new AccountManagmentChangePasswordClickListener(this));
        }
        // Runs after binding so init can rely on the fields set above.
        init();
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new AccountManagmentShowMsgRunnable(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new AccountManagmentShowTipsRunnable(this, msg));
    }

    /**
     * Must be called while viewChangedNotifier_ is the current notifier, which onCreate arranges.
     */
    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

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
     * Builds an intent for this class, so the screen starts with the binding and threading defined
     * here.
     */
    public static AccountManagmentActivity_.IntentBuilder_ intent(Context context) {
        return new AccountManagmentActivity_.IntentBuilder_(context);
    }

    public static AccountManagmentActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new AccountManagmentActivity_.IntentBuilder_(fragment);
    }

    /**
     * Lets package code run the parent's hidProgress at once, skipping the post in the override
     * above.
     */
    static void callSuperHidProgress(AccountManagmentActivity_ activity) {
        activity.superHidProgress();
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    /**
     * Direct route to the parent's showMsg on the current thread.
     */
    static void callSuperShowMsg(AccountManagmentActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    /**
     * Direct route to the parent's showTips on the current thread.
     */
    static void callSuperShowTips(AccountManagmentActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AccountManagmentActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, AccountManagmentActivity_.class);
        }

        /**
         * getActivity must not be null here, so the fragment has to be attached.
         */
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AccountManagmentActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment takes the result first; an Activity context comes next; any other context
            // cannot return a result, so requestCode is ignored.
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

}
