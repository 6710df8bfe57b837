/*
 * Extends SMSLoginFragment so that its view fields and click handlers are filled in once the view
 * exists. onCreate registers this fragment with its own OnViewChangedNotifier. onCreateView
 * inflates fragment_smslogin when the superclass supplies no view. onViewCreated then fires the
 * notifier, which calls onViewChanged to look up views, attach listeners and run initViews.
 * startCountDown is moved onto the main thread by a posted runnable, which reaches the superclass
 * version through callSuperStartCountDown.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.SelectedEditText;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SMSLoginFragment_ extends SMSLoginFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private View contentView_;

    @Override
    public void startCountDown() {
        // Posting to the main looper means the countdown starts on the UI thread whichever thread
        // calls this; the runnable comes back through callSuperStartCountDown.
        handler_.post(new SmsLoginStartCountDownRunnable(this));
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no content view, so lookups in that
        // window give null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is current only while super.onCreate runs, so the
        // registration in registerNotifier lands on it; the previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View masterView = super.onCreateView(inflater, container, savedInstanceState);
        contentView_ = masterView;
        // The superclass may build its own view; only when it returns null is the default layout
        // inflated.
        if (contentView_ == null) {
            masterView = inflater.inflate(R.layout.fragment_smslogin, container, false);
            contentView_ = masterView;
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass tears down, so findViewById returns null once the view is
        // gone.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        selectedPhoneEdit = (SelectedEditText) hasViews.findViewById(R.id.rl_tel);
        phoneEdit = (EditText) hasViews.findViewById(R.id.verify_code_edit);
        getCodeButton = (Button) hasViews.findViewById(R.id.get_verify_code);
        layout = (LinearLayout) hasViews.findViewById(R.id.ll_validateCode);
        agreeCheckBox = (CheckBox) hasViews.findViewById(R.id.chk_isAgree);
        optButton = (Button) hasViews.findViewById(R.id.btn_opt);
        protocolText = (TextView) hasViews.findViewById(R.id.tv_protocol);
        View view_chat_login = hasViews.findViewById(R.id.tv_wechat_login);
        // Each listener is attached only when its view was found, so a layout without one of these
        // ids leaves that action unbound instead of throwing.
        Button mBtnSubmit = optButton;
        if (mBtnSubmit != null) {
            mBtnSubmit.setOnClickListener(new SmsLoginClickListener(this));
        }
        Button mBtnGetCode = getCodeButton;
        if (mBtnGetCode != null) {
            mBtnGetCode.setOnClickListener(new SmsLoginSecondClickListener(this));
        }
        if (view_chat_login != null) {
            view_chat_login.setOnClickListener(new SmsCodeClickListener(this));
        }
        // Runs last, after every field and listener above is set, so initViews can rely on them.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing here, once the view exists, is what triggers onViewChanged for this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static SMSLoginFragmentBuilder builder() {
        return new SMSLoginFragmentBuilder();
    }

    public static class SMSLoginFragmentBuilder extends FragmentBuilder<SMSLoginFragmentBuilder, SMSLoginFragment> {

        @Override
        public SMSLoginFragment build() {
            // Builds the subclass so that the view wiring above applies, and attaches the
            // arguments collected by the builder.
            SMSLoginFragment_ fragment_ = new SMSLoginFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    /**
     * Lets SmsLoginStartCountDownRunnable reach the superclass countdown.
     */
    static void callSuperStartCountDown(SMSLoginFragment_ fragment) {
        fragment.superStartCountDown();
    }

    /**
     * super.startCountDown can be named only inside this class, so this private method is the
     * bridge the static helper calls.
     */
    private void superStartCountDown() {
        super.startCountDown();
    }
}
