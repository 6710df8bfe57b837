/*
 * Subclass of RegisterUserActivity that binds its views, attaches click listeners, and sends
 * message, tip and progress calls to the main thread. onCreate registers this activity on its own
 * OnViewChangedNotifier. Each setContentView overload then fires that notifier, which calls
 * onViewChanged to look up views by id, set listeners and run init. IntentBuilder_ builds intents
 * that launch this class.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterUserActivity_ extends RegisterUserActivity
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
     * setContentView fires this notifier; onViewChanged is registered on it during onCreate.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Handler on the main looper, so UI calls made from any thread run on the main thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void hidProgress() {
        // Posts instead of calling directly, so the work runs later on the main thread even when
        // called from it.
        handler_.post(new RegisterHideProgressRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerViewListener adds this activity to viewChangedNotifier_ while it is the current
        // notifier. The previous notifier is restored after super.onCreate. setContentView comes
        // last, so the views exist when onViewChanged and init run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_register);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the back key is handled here, on the first press only and not on key
        // repeats; the event still goes on to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up by id each time the content view changes; listeners are attached
        // only to views that were found.
        submitBtn = ((Button) hasViews.findViewById(R.id.btn_submit));
        phoneNumberEdit = ((EditText) hasViews.findViewById(R.id.phone_number_edit));
        getVerifyCodeBtn = ((Button) hasViews.findViewById(R.id.get_verify_code_btn));
        protocolText = ((TextView) hasViews.findViewById(R.id.tv_protocol));
        verifyCodeEdit = ((EditText) hasViews.findViewById(R.id.verify_code_edit));
        agreeCheckBox = ((CheckBox) hasViews.findViewById(R.id.chk_isAgree));
        if (protocolText != null) {
            protocolText.setOnClickListener(new RegisterSubmitClickListener(this));
        }
        if (submitBtn != null) {
            submitBtn.setOnClickListener(new RegisterGetCodeClickListener(this));
        }
        if (getVerifyCodeBtn != null) {
            getVerifyCodeBtn.setOnClickListener(new RegisterRetryClickListener(this));
        }
        // init runs here, after all view fields are bound.
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(String message) {
        handler_.post(new RegisterShowMsgRunnable(this, message));
    }

    @Override
    public void showTips(String error) {
        handler_.post(new RegisterShowTipsRunnable(this, error));
    }

    /**
     * savedInstanceState is not used; the listener is added to whichever notifier is current.
     */
    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Both builder factories target this subclass, the one that binds the views.
     */
    public static RegisterUserActivity_ .IntentBuilder_ createIntentBuilder(Context context) {
        return new RegisterUserActivity_ .IntentBuilder_(context);
    }

    public static RegisterUserActivity_ .IntentBuilder_ createIntentBuilder(Fragment fragment) {
        return new RegisterUserActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static class IntentBuilder_
         extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, RegisterUserActivity_ .class);
        }

        @Override
        public void startForResult(int requestCode) {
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

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context; the fragment is kept so that
            // startForResult delivers results to it.
            super(fragment.getActivity(), RegisterUserActivity_ .class);
            fragment_ = fragment;
        }

    }

    /**
     * These call the base-class versions directly, skipping this class's overrides that post to
     * handler_, so a posted task that calls them does not post again.
     */
    void superShowMsg(final String msg) {
        super.showMsg(msg);
    }

    void superShowTips(final String message) {
        super.showTips(message);
    }

    void superHidProgress() {
        super.hidProgress();
    }

}
