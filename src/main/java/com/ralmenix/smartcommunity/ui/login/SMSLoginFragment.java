/*
 * Logs in with a phone number and an SMS code. The phone comes from selectedPhoneEdit and, once
 * onViewClick validates it, is stored in phoneNumber; onGetCodeClicked, showGraphicsCode and
 * requestSmsCode read that field afterwards. The code typed into phoneEdit is sent with the number
 * to StartupController.smsLogin. Code requests run as bolts Task chains, and startCountDown locks
 * getCodeButton while a code is pending. Login results come back as events on the main thread;
 * their handlers hide the progress dialog and re-enable optButton.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.StartupController;
import com.ralmenix.smartcommunity.ui.BaseFragment;
import com.ralmenix.smartcommunity.ui.widget.SelectedEditText;
import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.DeviceUtils;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.PermissionHelper;
import com.ralmenix.smartcommunity.util.login.callback.AuthCancelListener;
import com.ralmenix.smartcommunity.uums.UUMS;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_smslogin)
public class SMSLoginFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @ViewById
    EditText phoneEdit;
    @ViewById(R.id.btn_opt)
    Button optButton;
    @ViewById
    CheckBox agreeCheckBox;
    @ViewById(R.id.tv_protocol)
    TextView protocolText;
    /**
     * Set only after onViewClick validates the number; the code-request methods read it, so they
     * depend on that step having run first.
     */
    String phoneNumber;
    private String param1, param2;
    private String verifyCode;
    /**
     * Host activity, set in onAttach; stays null when the activity does not implement
     * AuthCancelListener.
     */
    private AuthCancelListener loginListener;
    @ViewById
    SelectedEditText selectedPhoneEdit;
    @ViewById
    Button getCodeButton;
    @ViewById LinearLayout layout;
    GetGraphicsRandomCodeDialog graphicsCodeDialog;
    UUMS uums;
    CountDownTimer countDownTimer;

    public SMSLoginFragment() {
        uums = MerchantApp.getInstance().getUums();
    }

    /**
     * Cancels the timer, clears the code field and restores the get-code button; called when a
     * server exception arrives.
     */
    private void resetCodeInput() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        phoneEdit.setText("");
        resetGetCodeButton();
    }

    /**
     * Puts the get-code button back to its send-code label, enabled, with its normal text color.
     */
    final void resetGetCodeButton() {
        getCodeButton.setText(getString(R.string.text_send_code));
        getCodeButton.setEnabled(true);
        getCodeButton.setTextColor(getResources().getColor(R.color.textColor_fc9153));
    }

    final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        resetGetCodeButton();
    }

    /**
     * Shows the graphic-code dialog for the current phoneNumber and keeps it in
     * graphicsCodeDialog; confirm and cancel go to the two listeners.
     */
    void showGraphicsCode(String graphicsImgBase64) {
        graphicsCodeDialog
                = showGetGraphicsRandomCodeDialog(mContext, graphicsImgBase64, phoneNumber, false,
                new SmsImageCodeConfirmListener(this), new SmsCancelDialogListener(this));
    }

    /**
     * onSuccess runs SendCodeContinuation on the UI thread only when the request succeeds.
     * REQUEST_FAILED_CONTINUATION and SmsLoginFaultHandler run whatever the outcome, the latter on
     * the UI thread.
     */
    final void requestSmsCode(String phoneNumber, String graphicsCode) {
        uums.getRandomCodeForSmsLogin(phoneNumber, graphicsCode).onSuccess
                (new SendCodeContinuation(this), Task.UI_THREAD_EXECUTOR).continueWith
                (UUMS.REQUEST_FAILED_CONTINUATION).continueWith(new SmsLoginFaultHandler
                (this), Task.UI_THREAD_EXECUTOR);
    }

    public void onGetCodeClicked() {
        if (isFastDoubleClick()) {
            return;
        }
        // Uses the phoneNumber that onViewClick has already validated.
        uums.checkAuth(phoneNumber, new SmsAuthCodeCallback(this));
    }

    @AfterViews void initViews() {
        selectedPhoneEdit.setOnAccountSelectListener(new SmsUserSelectListener(this));

        // Same span layout as registration: 13 to 19 is 《用户协议》 and 21 to 27 is 《隐私政策》, with the
        // newline at 20.
        SpannableString ss = new SpannableString("登录账号即视为已阅读并同意《用户协议》、\n《隐私政策》");

        //设置文本的点击事件
        ss.setSpan(new SmsServiceAgreementSpan(this), 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new SmsPrivacyAgreementSpan(this), 21, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        protocolText.setText(ss);
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Click(2131299801)
    public void onLoginClicked() {
        if (!agreeCheckBox.isChecked()) {
            showMsg("同意用户协议后才能登录！");
            return;
        }
        // Without a listener the tap does nothing beyond the agreement check. A non-null result
        // from checkPermission2 for READ_PHONE_STATE shows a permission explanation and returns
        // before the listener is told.
        if (loginListener != null) {
            if (PermissionHelper.checkPermission2
                    (getActivity(), Manifest.permission.READ_PHONE_STATE) != null) {
                MerchantApp.session.showPermissionTip(getActivity(), "使用电话权限说明",
                        "用于进行安全校验");
                return;
            }
            loginListener.onAuthCancelled();
        }
    }

    /**
     * Runs on the UI thread. Disables the button, then replaces any running timer with a 60000 ms
     * one that ticks every 1000 ms.
     */
    @UiThread protected void startCountDown() {
        getCodeButton.setEnabled(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new SmsCountDownTimer(this, 60000, 1000);
        countDownTimer.start();
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AuthCancelListener) {
            loginListener = (AuthCancelListener) context;
        }
    }

    /**
     * Reads the two strings that newInstance stored; without arguments both stay null.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        // Stops the timer once the fragment is detached.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void onEventMainThread(ModelHolders.LoginFinishedEvent event) {
        DebugLog.verbose(TAG, "--onEventMainThread()--");
        // Events can arrive after the activity is gone or finishing; in that case nothing is
        // touched.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        hidProgress();
        if (optButton != null) {
            optButton.setEnabled(true);
        }
    }

    /**
     * Returns the SMSLoginFragment_ subclass with both strings in its arguments bundle.
     */
    public static SMSLoginFragment_ newInstance(String param1, String param2) {
        SMSLoginFragment_ fragment = new SMSLoginFragment_();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Click(
            {R.id.get_verify_code, R.id.btn_opt})

    void onViewClick(View v) {
        // Concatenating with "" turns a null account into the text "null", which passes the
        // emptiness check and is left to checkPhone.
        String phone = "" + selectedPhoneEdit.getAccount();
        if (TextUtils.isEmpty(phone)) {
            showMsg("请输入手机号！！！");
            return;
        }
        try {
            InputValidator.checkPhone(phone);
        } catch (Exception e) {
            showMsg(e.getMessage());
            return;
        }
        // Stored only after both checks pass, for whichever branch runs next.
        phoneNumber = phone;
        switch (v.getId()) {
            case R.id.get_verify_code:

                onGetCodeClicked();
                break;
            case R.id.btn_opt:

                // For login, the permission check comes before the double-tap guard, so a missing
                // permission is reported on every tap.
                if (PermissionHelper.checkPermission2
                        (getActivity(), Manifest.permission.READ_PHONE_STATE) != null) {
                    MerchantApp.session.showPermissionTip(getActivity(), "使用电话权限说明",
                            "用于进行安全校验");
                    return;
                }

                if (isFastDoubleClick()) {
                    return;
                }

                // Disabled before the remaining checks. Each early return below enables it again,
                // and after the request the event handlers do.
                optButton.setEnabled(false);

                // phoneEdit holds the verification code, not the phone number.
                verifyCode = phoneEdit.getText().toString() + "";
                if (TextUtils.isEmpty(verifyCode)) {
                    showMsg("请输入验证码！！！");
                    optButton.setEnabled(true);
                    return;
                }

                if (!agreeCheckBox.isChecked()) {
                    showMsg("同意用户协议后才能登录！");
                    optButton.setEnabled(true);
                    return;
                }

                DeviceUtils.hideKeyboard(getActivity());
                // From here the result arrives only through the onEventMainThread handlers, which
                // hide this progress dialog and re-enable optButton.
                showProgress("正在验证......", false);
                StartupController.getInstance().smsLogin(mContext, phoneNumber, verifyCode,
                        true, true);
                break;

            default:
                break;
        }

    }


    public void onEventMainThread(ModelHolders.DescriptionHolder descriptionHolder) {
        hidProgress();
        optButton.setEnabled(true);
    }

    /**
     * Unlike the other error events, a server exception also clears the code field and stops the
     * countdown.
     */
    public void onEventMainThread(ModelHolders.ServerException serverException) {
        resetCodeInput();
        hidProgress();
        optButton.setEnabled(true);
    }

    public void onEventMainThread(ModelHolders.ServiceException serviceException) {
        if (optButton != null) {
            optButton.setEnabled(true);
        }
        hidProgress();
    }

    public void onEventMainThread(ModelHolders.MessageException messageException) {
        optButton.setEnabled(true);
        hidProgress();
    }
}
