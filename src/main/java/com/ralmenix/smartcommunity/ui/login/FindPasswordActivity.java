/*
 * Drives the forgot-password screen: checkAccount validates the phone and runs an auth check whose
 * callback asks for a graphic code, getRandomCode then requests the SMS code, and verifyCode
 * checks the entered code before moving to password setting. Bolts task chains run the response
 * handlers on the UI thread and end by closing the progress dialog whatever the outcome. The
 * resend countdown survives leaving the screen: onStop saves the remaining time and a timestamp to
 * preferences, and init restores them through restoreCountDown.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.LoadingDialog;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 找回密码
 */
@EActivity(R.layout.reset_password_activity_layout)
public class FindPasswordActivity extends BaseInjectActivity {
    /**
     * Full resend wait of 60,000 ms, used after a code is sent successfully.
     */
    public static final int COUNTDOWN_MILLIS = 60*1000;
    static final String TAG = FindPasswordActivity.class.getSimpleName();
    /**
     * Fetched once per activity instance, when the field initializer runs at construction.
     */
    UUMS uums = MerchantApp.getInstance().getUums();
    LoadingDialog progressDialog = null;
    CustomDialog customDialog = null;

    @ViewById
    Button sendCodeButton;

    @ViewById
    EditText verifyCodeEdit;
    @ViewById
    EditText phoneEdit;
    CountDownTimer countDownTimer;
    long lastSendTime;


    /**
     * Set after the code check passes; onStop then stores 0 so no countdown is restored.
     */
    boolean verified = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLoginCheck(false);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void init() {
        Intent intent = getIntent();
        //动态显示标题
        setCustomTitle("忘记密码");
        // A missing extra clears the field rather than leaving earlier text in place.
        String account = intent.getStringExtra("ACCOUNT");
        if (account != null) {
            phoneEdit.setText(account);
        }else {
            phoneEdit.setText("");
        }
        restoreCountDown();
    }

    private void restoreCountDown() {

        String lastTimeStr = PreferenceUtil.getString(this, "findpass_time", "0");
        String timeMillisStr = PreferenceUtil.getString(this, "findpass_lastTime", "0");


        // 0 is both the preference default and what onStop writes when nothing is pending, so
        // nothing is restored.
        if ("0".equals(lastTimeStr)) {
            return;
        }

        long lastTime = Long.parseLong(lastTimeStr);
        long timeMillis = Long.parseLong(timeMillisStr);

        // delta is how long ago onStop ran; e.g. 40,000 ms left, saved 15,000 ms ago, gives delta
        // 15,000 < 40,000, so the timer restarts with 25,000 ms. Had 50,000 ms passed, only the
        // button text is reset.
        long delta = System.currentTimeMillis() - timeMillis;
        if (delta < lastTime) {
            startCountDown(lastTime - delta);
        } else {
            sendCodeButton.setText(R.string.text_send_code);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs and the timer are released here so none outlives the activity window.
        RepairComplaintHelper.dismissGraphicsCodeDialog(randomCodeDialog);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        BaseActivity.dismissCustomDialog(customDialog);
        BaseActivity.dismissCustomDialog(progressDialog);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Remember the remaining countdown so it can be restored next time
        PreferenceUtil.putString(this, "findpass_time", lastSendTime != 0L && !verified ? "" + lastSendTime : "0");
        // Written on every stop, even when the saved duration is 0; restoreCountDown ignores it
        // then.
        PreferenceUtil.putString(this, "findpass_lastTime", "" + System.currentTimeMillis());
    }

    @Click
    public void checkAccount() {

        // Returns early when isFastDoubleClick reports true, so rapid repeat taps start no second
        // check.
        if (isFastDoubleClick()) {
            return;
        }

        final String phoneNum = phoneEdit.getText().toString();
        String text = null;
        try {
            // checkPhone signals invalid input by throwing, and its message becomes the toast
            // text; an exception with a null message lets the request proceed.
            InputValidator.checkPhone(phoneNum);
        } catch (Exception e) {
            text = e.getMessage();
        }

        if (text != null) {
            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
            return;
        }


        this.uums.checkAuth(phoneNum, new AuthCheckCallback(this, phoneNum));
    }

    GetGraphicsRandomCodeDialog randomCodeDialog;

    final void getRandomCode(String phoneNumber, String picRandomCode) {
        // Handlers run in order: GetCodeContinuation on the UI thread only if the request
        // succeeded, then the shared failure continuation, then HideProgressContinuation on the UI
        // thread regardless of outcome.
        Task<ResponseJson> task = this.uums.getRandomCodeForPassword(phoneNumber, picRandomCode);
        task.onSuccess(new GetCodeContinuation(this), Task.UI_THREAD_EXECUTOR)
            .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
            .continueWith(new HideProgressContinuation(this), Task.UI_THREAD_EXECUTOR);

        // Shown after the chain is wired; the chain's last step hides it.
        showProgress("请稍后…");
    }

    @Click(R.id.btn_find)
    void verifyCode() {
        String phone = phoneEdit.getText().toString();

        String verifyCode = verifyCodeEdit.getText().toString();

        String text = null;
        try {
            InputValidator.checkPhone(phone);
            // Both checks share one try, so the first failing check decides the message.
            InputValidator.checkNotEmpty(getString(R.string.verify_code), verifyCode);
        } catch (Exception e) {
            text = e.getMessage();
        }

        if (text != null) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
            return;
        }
        Task<ResponseJson> task = this.uums.checkRandomCodeForFindPwd(phone, verifyCode);
        task.onSuccess(new VerifyCodeContinuation(this, phone), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new DismissDialogContinuation(this), Task.UI_THREAD_EXECUTOR);

        // Any previous loading dialog is dismissed first so only one stays on screen;
        // DismissDialogContinuation reads the field later and closes this new one.
        BaseActivity.dismissCustomDialog(progressDialog);
        progressDialog = new LoadingDialog(this, "请稍后…");

        progressDialog.show();
    }

    protected void startCountDown(long millisInFuture) {
        // The button stays disabled while the timer runs; a running timer is cancelled first so
        // only the new one keeps ticking.
        sendCodeButton.setEnabled(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new FindPasswordCountDownTimer(this, millisInFuture, 1000);
        countDownTimer.start();
    }
}
