/*
 * Subclass that wires up the invite screen at runtime. onCreate swaps in its own notifier while
 * init_ registers this activity, restores the previous notifier, then sets the layout;
 * setContentView triggers notifyViewChanged and so onViewChanged, which binds the view fields,
 * attaches click listeners and calls afterViews. showMsg, showTips and hidProgress are rerouted
 * through a main-looper Handler, so they can be called from any thread. The static callSuper
 * helpers expose the private parent-calling methods to other classes in the package, and
 * IntentBuilder_ builds intents that start this class from a context or fragment.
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
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InviteInhabitantActivity_ extends InviteInhabitantActivity
        implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Gets this activity as its listener in init_; every setContentView overload notifies it.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted UI work runs on the main thread whatever thread posted
     * it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // 供投递到主线程的 Runnable 调用父类实现
    static void callSuperShowMsg(InviteInhabitantActivity_ activity_, String s) {
        activity_.superShowMsg(s);
    }

    static void callSuperShowTips(InviteInhabitantActivity_ activity_, String s) {
        activity_.superShowTips(s);
    }

    @Override
    public void hidProgress() {
        // Posts rather than calling directly, so continuations on background threads can hide the
        // progress.
        handler_.post(new InviteInhabitantHideProgressRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in viewChangedNotifier_ makes init_'s registration land on this activity's
        // notifier. The previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after the notifier is restored, fires onViewChanged and binds
        // the fields.
        setContentView(R.layout.activity_invite_inhabitant);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level 5 is the back key turned into onBackPressed here; from level 5 the
        // platform calls onBackPressed itself.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout leaves its field null; the null checks below keep
        // listener setup from failing.
        tenantRadio = ((RadioButton) hasViews.findViewById(R.id.rdoBtn_tenant));
        remarkEdit = ((EditText) hasViews.findViewById(R.id.edtTxt_remark));
        phoneEdit = ((EditText) hasViews.findViewById(R.id.edtTxt_phone));
        addressView = ((TextView) hasViews.findViewById(R.id.tv_addrs));
        tipsView = ((TextView) hasViews.findViewById(R.id.tv_selecthouse_tips));
        relationRadio = ((RadioButton) hasViews.findViewById(R.id.rdoBtn_relation));
        sendButton = ((Button) hasViews.findViewById(R.id.btn_sendInviteInfo));

        if (addressView != null) {
            addressView.setOnClickListener(new InviteAddressClickListener(this));
        }
        if (sendButton != null) {
            sendButton.setOnClickListener(new InviteSendClickListener(this));
        }
        // afterViews runs last, so initViews sees every bound field.
        afterViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so the view fields are rebound after any content
        // change.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(String args0) {
        // Posts the message, so threads other than the main one can show it.
        handler_.post(new InviteInhabitantShowMsgRunnable(this, args0));
    }

    @Override
    public void showTips(String args0) {
        handler_.post(new InviteInhabitantShowTipsRunnable(this, args0));
    }

    static void callSuperHidProgress(InviteInhabitantActivity_ activity_) {
        activity_.superHidProgress();
    }

    private void init_(Bundle savedInstanceState) {
        // Relies on onCreate having swapped in viewChangedNotifier_ first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static InviteInhabitantActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new InviteInhabitantActivity_.IntentBuilder_(context);
    }

    public static InviteInhabitantActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
        return new InviteInhabitantActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<InviteInhabitantActivity_.IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, InviteInhabitantActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context but keeps the fragment, so
            // startForResult can route the result back to it.
            super(fragment.getActivity(), InviteInhabitantActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            Fragment fragment = fragment_;
            // A fragment starts for result itself, and an Activity context starts for result. Any
            // other context starts the screen without a result, so requestCode is dropped.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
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
     * Private bridges to the parent versions, reached through the static callSuper helpers.
     */
    private void superShowMsg(String message) {
        super.showMsg(message);
    }

    private void superShowTips(String tips) {
        super.showTips(tips);
    }

    private void superHidProgress() {
        super.hidProgress();
    }

}
