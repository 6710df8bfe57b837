/*
 * Resets the logged-in user's password in server steps. onNextClick confirms that the typed phone
 * matches the account phone and passes validation, then calls UUMS.checkAuth. onCodeVerify checks
 * the entered code with checkRandomCodeForChangePwd, and onConfirmClick validates the new password
 * and sends it. Each request is a Bolts task whose continuations run on the UI thread. A resend
 * countdown survives leaving the screen: onStop saves lastSendTime and the stop time to
 * preferences, and restoreCountdown restarts the timer from whatever time is left.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.LoadingDialog;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.UUMS;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_change_password)
public class ChangePasswordActivity extends BaseInjectActivity {
    static final String TAG = "ChangePasswordActivity";

    public static final int COUNTDOWN_MILLIS = 60 * 1000;
    @ViewById
    EditText accountEdit, codeEdit;
    @ViewById
    Button sendCodeButton;
    @ViewById
    LinearLayout firstStepLayout, secondStepLayout;
    @ViewById
    EditText newPasswordEdit;
    @ViewById(R.id.btn_confirm)
    Button confirmButton;

    CountDownTimer countDownTimer;
    long lastSendTime;
    LoadingDialog progressDialog = null;
    CustomDialog customDialog = null;
    GetGraphicsRandomCodeDialog graphicsCodeDialog;
    private boolean sendingCode = false;
    UUMS uums = MerchantApp.getInstance().getUums();


    final void requestCode(String phone, String checkAuthCode) {
        // SendVerifyCodeContinuation runs only on success. The continueWith steps after it run
        // either way: first the shared failure handler, then
        // ChangePasswordHideProgressContinuation on the UI thread.
        uums.getRandomCodeForChangePwd(phone)
                .onSuccess(new SendVerifyCodeContinuation(ChangePasswordActivity.this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new ChangePasswordHideProgressContinuation(ChangePasswordActivity.this), Task.UI_THREAD_EXECUTOR);

        // Shown after the request starts, which is still in time. Task.UI_THREAD_EXECUTOR posts
        // continuations to the main thread, so none of them can run before this method returns.
        showProgress("请稍后…");
    }

    /**
     * Returns the LoginSession account cut to at most 11 characters, e.g. "123456789012" becomes
     * "12345678901". A null or empty account is returned unchanged.
     */
    private String getAccountPhone() {
        String phone = LoginSession.currentUser.getAccount();
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() > 11) {
                phone = phone.substring(0, 11);
            }
        }
        return phone;
    }

    private void restoreCountdown() {
        String time = PreferenceUtil.getString(this, "findpass_time", "0");
        String lastTime = PreferenceUtil.getString(this, "findpass_lastTime", "0");

        // "0" is both the default and what onStop stores when no countdown should resume, so in
        // that case the button text is left as it is.
        if ("0".equals(time)) {
            return;
        }
        long takenTime = Long.parseLong(time);
        long lastSend = Long.parseLong(lastTime);
        // Example: a stored time of 40000 with the screen left 15000 ms ago gives passedTime
        // 15000, so the countdown restarts with 25000 ms. Once passedTime reaches the stored time,
        // the button only shows the send-code text.
        long passedTime = System.currentTimeMillis() - lastSend;
        if (passedTime < takenTime) {
            long remain = takenTime - passedTime;
            startCountdown(remain);
        } else {
            sendCodeButton.setText(R.string.text_send_code);
        }

    }

    @Click
    public void onNextClick() {
        if (isFastDoubleClick()) {
            return;
        }
        String phone = accountEdit.getText().toString();
        String userPhone = getAccountPhone();
        // init fills the account field from getAccountPhone and makes it non-focusable, so this
        // compares its text with the same truncated account value.
        if (!userPhone.equals(phone)) {
            showMsg("账号不一致");
            return;
        }
        String errorMsg = null;
        try {
            InputValidator.checkPhone(phone);
        } catch (Exception e) {
            errorMsg = e.getMessage();
        }
        if (errorMsg == null) {
            // InputValidator.checkPhone signals failure by throwing with a user-facing message.
            // Only a phone that passed it goes on to the auth check.
            uums.checkAuth(phone, new AuthCodeCheckCallback(ChangePasswordActivity.this, phone));
        } else {
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Click(2131296562)
    void onCodeVerify() {
        String phone = accountEdit.getText().toString();
        String verifyCode = codeEdit.getText().toString();
        String errorMsg = null;
        try {
            InputValidator.checkPhone(phone);
            InputValidator.checkNotEmpty(getString(R.string.verify_code), verifyCode);
        } catch (Exception e) {
            errorMsg = e.getMessage();
        }

        if (errorMsg != null) {
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        } else {
            // The last continuation dismisses progressDialog on the UI thread after success or
            // failure. The dialog is created just below, and because that continuation is posted
            // to the main thread, the field is already assigned when it runs.
            uums.checkRandomCodeForChangePwd(verifyCode).onSuccess(new CheckVerifyCodeContinuation(ChangePasswordActivity.this), Task.UI_THREAD_EXECUTOR)
                    .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                    .continueWith(task -> { BaseActivity.dismissCustomDialog(progressDialog); return null; }, Task.UI_THREAD_EXECUTOR);
            progressDialog = new LoadingDialog(this, "请稍后…");
            progressDialog.show();
        }
    }

    @AfterViews
    public void init() {
        String title = getIntent().getStringExtra("title");
        setCustomTitle(TextUtils.isEmpty(title) ? "密码重置" : title);

        String phone = getAccountPhone();
        if (phone == null) {
            accountEdit.setText("");
        } else {
            accountEdit.setText(phone);
        }
        accountEdit.setFocusable(false);

        // Touches sendCodeButton, so it runs here after the views are bound.
        restoreCountdown();
    }

    @Click(R.id.btn_confirm)
    void onConfirmClick() {
        submitNewPassword();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        setLoginCheck(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RepairComplaintHelper.dismissGraphicsCodeDialog(graphicsCodeDialog);
        BaseActivity.dismissCustomDialog(customDialog);
        BaseActivity.dismissCustomDialog(progressDialog);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        String time;
        // Stores "0" when nothing was sent, which makes restoreCountdown return early on the next
        // visit. findpass_lastTime records the moment the screen was left in every case.
        if (lastSendTime != 0 && !sendingCode) {
            time = lastSendTime + "";
        } else {
            time = "0";
        }

        PreferenceUtil.putString(this, "findpass_time", time);
        PreferenceUtil.putString(this, "findpass_lastTime", System.currentTimeMillis() + "");
    }

    protected void startCountdown(long millisInFuture/*ms*/) {

        sendCodeButton.setEnabled(false);
        // The previous timer is cancelled first so two timers never tick against the same button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new VerifyCodeCountDownTimer(this, millisInFuture, 1000);
        countDownTimer.start();
    }


    private void submitNewPassword() {
        String password = newPasswordEdit.getText() + "";
        String errorMsg = null;
        // Example: a 4-character password sets the too-short message, and a 16-character one sets
        // the too-long message. If isValidPassword then rejects the text, its rule message
        // replaces either one. The password is sent only when both checks pass.
        if (password.length() < 6 || password.length() > 15) {
            if (password.length() < 6) errorMsg = "密码不足6位，请输入6~15位密码";
            if (password.length() > 15) errorMsg = "密码超出15位，请输入6~15位密码";
        }

        boolean legitimate = InputValidator.isValidPassword(password);
        if (!legitimate) {
            errorMsg = "密码不符合规则";
        }
        if (errorMsg != null) {
            showMsg(errorMsg);
        } else {
            setNewPassword(password);
        }
    }

    private void setNewPassword(String password) {
        // ChangePasswordContinuation runs on the UI thread only after a successful request;
        // failures fall through to REQUEST_FAILED_CONTINUATION.
        uums.setNewPwdForChangePwd(password)
                .onSuccess(new ChangePasswordContinuation(ChangePasswordActivity.this, password), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }
}
