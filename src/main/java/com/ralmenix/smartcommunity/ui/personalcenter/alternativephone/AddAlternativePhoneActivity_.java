/*
 * AndroidAnnotations subclass that is the activity actually launched. During onCreate it registers
 * itself on its own OnViewChangedNotifier and sets the layout. Setting the content view binds the
 * base class's view fields, attaches click listeners and calls initView. showMsg, showTips and
 * hidProgress are rerouted through a main-looper Handler, and the posted runnables reach the base
 * versions through the static callSuper methods and private super helpers. IntentBuilder_ starts
 * the activity from a Context or a support Fragment.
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
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddAlternativePhoneActivity_ extends AddAlternativePhoneActivity implements HasViews, OnViewChangedListener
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
    static void callSuperShowMsg(AddAlternativePhoneActivity_ activity, String message) {
        activity.superShowMsg(message);
    }

    static void callSuperShowTips(AddAlternativePhoneActivity_ activity, String message) {
        activity.superShowTips(message);
    }

    static void callSuperHidProgress(AddAlternativePhoneActivity_ activity) {
        activity.superHidProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener must be registered while this instance's notifier is the current one, so
        // the swap wraps registerListener and super.onCreate, and the previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the content view fires notifyViewChanged, which runs onViewChanged below; the
        // base class's view fields stay null before this.
        setContentView(R.layout.activity_add_alternative);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so views are bound again whichever form of layout
        // is set.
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

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static AddAlternativePhoneActivity_.IntentBuilder_ builder(Context context) {
        return new AddAlternativePhoneActivity_.IntentBuilder_(context);
    }

    public static AddAlternativePhoneActivity_.IntentBuilder_ builder(Fragment fragment) {
        return new AddAlternativePhoneActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds fields by layout id, then attaches listeners only to views that exist. initView
        // runs last because it uses addressText, remarkEdit and both radios without null checks.
        phoneText = ((TextView) hasViews.findViewById(R.id.edtTxt_phone));
        telRadio = ((RadioButton) hasViews.findViewById(R.id.rdoBtn_tel));
        mobileRadio = ((RadioButton) hasViews.findViewById(R.id.rdoBtn_mobile));
        remarkEdit = ((EditText) hasViews.findViewById(R.id.edtTxt_remark));
        addressText = ((TextView) hasViews.findViewById(R.id.txtView_addrs));
        View view_btn_add = hasViews.findViewById(R.id.btn_add);
        if (view_btn_add != null) {
            view_btn_add.setOnClickListener(new AddPhoneSubmitClickListener(this));
        }
        if (addressText != null) {
            addressText.setOnClickListener(new AddPhoneAddressClickListener(this));
        }
        if (phoneText != null) {
            phoneText.setOnClickListener(new AddPhoneNumberClickListener(this));
        }
        initView();
    }

    @Override
    public void showMsg(final String message) {
        // Returns at once; the message is handled later when the main looper runs the posted
        // runnable, so callers on any thread end up on the main thread.
        handler_.post(new AddPhoneShowMsgRunnable(
            this,
            message));
    }

    @Override
    public void hidProgress() {
        handler_.post(new AddPhoneHideProgressRunnable(
            this));
    }

    @Override
    public void showTips(final String message) {
        handler_.post(new AddPhoneShowTipsRunnable(
            this,
            message));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 does the first back press (repeat count 0) call
        // onBackPressed; the event is still passed to super in every case.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)
             &&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AddAlternativePhoneActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, AddAlternativePhoneActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is the context used to build the intent, and the fragment
            // itself is kept so results return to it.
            super(fragment.getActivity(), AddAlternativePhoneActivity_ .class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Fragment first, then an Activity context with the request code. Any other context
            // uses plain startActivity, so the request code is dropped and no result comes back.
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

    private void superShowMsg(String message) {
        // Calls the base showMsg directly, bypassing the posting override above; callSuperShowMsg
        // is its only caller.
        super.showMsg(message);
    }

    private void superShowTips(String message) {
        super.showTips(message);
    }

    private void superHidProgress() {
        super.hidProgress();
    }
}
