/*
 * Wraps AccountLoginFragment with view binding and lifecycle plumbing: onCreate registers this
 * fragment with a private OnViewChangedNotifier, onCreateView keeps the root view, and
 * onViewCreated fires the notifier. The notifier calls onViewChanged, which looks up views through
 * findViewById, assigns the superclass fields, attaches click listeners and finally calls init.
 * Because lookups go through rootView, they only work between onCreateView and onDestroyView.
 * startCountDown is deferred through a main-looper Handler, and the nested builder creates
 * instances with arguments.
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
import com.ralmenix.smartcommunity.ui.widget.CircleImageView;
import com.ralmenix.smartcommunity.ui.widget.SelectedEditText;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountLoginFragment_ extends AccountLoginFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread calls
     * startCountDown.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Lets the posted runnable run the superclass implementation
    static void callSuperStartCountDown(AccountLoginFragment_ fragment_) {
        fragment_.superStartCountDown();
    }

    /**
     * Despite its name, it only returns a fresh builder; callers set arguments on it and then call
     * build.
     */
    public static AccountLoginFragmentBuilder clearVerifyCode() {
        return new AccountLoginFragmentBuilder();
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup yields null
        // instead of throwing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }


    @Override
    public void startCountDown() {
        // Posting always queues the runnable, so the superclass countdown runs on a later
        // main-loop pass, never inside this call.
        handler.post(new AccountStartCountDownRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier for the duration of super.onCreate so listeners
        // registered meanwhile attach to it; the previous notifier is restored afterwards so other
        // components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // A non-null view from the superclass wins; otherwise the default layout is inflated
        // without attaching it to the parent.
        rootView = super.onCreateView(inflater, viewGroup, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_account_login, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so findViewById stops returning views of a destroyed hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        protocolText = (TextView) hasViews.findViewById(R.id.tv_protocol);
        avatarImage = (CircleImageView) hasViews.findViewById(R.id.avatar);
        validateDeviceLayout = (LinearLayout) hasViews.findViewById(R.id.ll_validate_device);
        accountEdit = (SelectedEditText) hasViews.findViewById(R.id.rl_tel);
        getVerifyCodeButton = (Button) hasViews.findViewById(R.id.get_verify_code);
        registerButton = (Button) hasViews.findViewById(R.id.reset_pwd);
        loginButton = (Button) hasViews.findViewById(R.id.login);
        verifyCodeEdit = (EditText) hasViews.findViewById(R.id.verify_code_edit);
        protocolCheckBox = (CheckBox) hasViews.findViewById(R.id.chk_isAgree);
        passwordEdit = (EditText) hasViews.findViewById(R.id.iet_password);
        {
            View view = registerButton;
            if (view != null) {
                view.setOnClickListener(new AccountResetPwdClickListener(this));
            }
        }
        {
            View view = getVerifyCodeButton;
            if (view != null) {
                view.setOnClickListener(new AccountViewClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_wechat_login);
            if (view != null) {
                view.setOnClickListener(new AccountGetCodeClickListener(this));
            }
        }
        {
            View view = loginButton;
            if (view != null) {
                view.setOnClickListener(new AccountLoginClickListener(this));
            }
        }
        // Runs after all fields and listeners are set, so init can rely on them.
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super and come after onCreateView stored rootView; it triggers onViewChanged
        // with this fragment as the view source.
        viewChangedNotifier.notifyViewChanged(this);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static class AccountLoginFragmentBuilder extends FragmentBuilder<AccountLoginFragmentBuilder, AccountLoginFragment> {

        @Override
        public AccountLoginFragment build() {
            AccountLoginFragment_ fragment_ = new AccountLoginFragment_();
            // args is the bundle collected by the FragmentBuilder setters before build is called.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    private void superStartCountDown() {
        super.startCountDown();
    }
}
