/*
 * Changes the phone number bound to the account. onSendCodeClick validates the new number and
 * passes it to UUMS.checkAuth. requestCode asks UUMS for a code and hands the outcome to
 * VerifyCodeSendCallback. Submitting runs verifyRandomCode, which checks the code with
 * checkRandomCode, while changePhone2 sends the change itself. canSubmit blocks a second request
 * while one is in flight and is set back to true when a MessageException event arrives. onStop
 * saves the countdown and the typed phone so that restoreCountdown can bring them back on the next
 * visit.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity_;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.UUMS;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_change_phone)
public class ChangePhoneActivity extends BaseInjectActivity {
    static final String TAG = "ChangePhoneActivity";
    private static final int COUNTDOWN_MILLIS = 60 * 1000;
    @ViewById
    EditText phoneEdit, codeEdit;
    @ViewById
    Button sendCodeButton;
    @ViewById
    LinearLayout phoneInfoLayout;
    @ViewById
    TextView phoneLabel;
    Button doneButton;

    CountDownTimer countDownTimer;
    private CustomDialog passwordDialog;
    GetGraphicsRandomCodeDialog graphicsCodeDialog;

    long lastSendTime;
    /**
     * When true, onStop saves "0" so no countdown is restored later.
     */
    boolean phoneChanged = false;
    Context context;
    UUMS uums = MerchantApp.getInstance().getUums();
    boolean passwordRequired = true;
    /**
     * Cleared before each check or change request and reset in onEventMainThread, so repeated taps
     * cannot start another request while one is pending.
     */
    boolean canSubmit = true;

    private void restoreCountdown() {
        String time = PreferenceUtil.getString(this, "changephone_time", "0");
        String lastTime = PreferenceUtil.getString(this, "changephone_lastTime", "0");

        // No "0" check is needed here: with a stored time of 0, passedTime is not below it for any
        // normal clock, so the else branch runs.
        long takenTime = Long.parseLong(time);
        long lastSend = Long.parseLong(lastTime);
        long passedTime = System.currentTimeMillis() - lastSend;
        if (passedTime < takenTime) {
            String phone = PreferenceUtil.getString(this, "changephone_phone", "");
            long remain = takenTime - passedTime;
            // Example: a stored time of 30000 with 10000 ms passed gives remain 20000, shown as 20
            // seconds (20000 / 1000) before the resend text.
            sendCodeButton.setText((remain / 1000) + "s重新发送");
            phoneEdit.setText(phone);
            phoneLabel.setText(phone);
            phoneInfoLayout.setVisibility(View.VISIBLE);
            startCountdown(remain);
            // Resets the stored time once the countdown has been restored from it; onStop writes a
            // fresh value when the screen is left.
            PreferenceUtil.putString(this, "changephone_time", 0 + "");
        } else {
            sendCodeButton.setText("获取验证码");
        }
    }

    @Click
    public void onSendCodeClick() {
        if (isFastDoubleClick()) {
            return;
        }
        String phone = phoneEdit.getText().toString();
        String errorMsg = null;
        try {
            InputValidator.checkPhone(phone);
        } catch (Exception e) {
            errorMsg = e.getMessage();
        }
        if (errorMsg == null) {
            uums.checkAuth(phone, new ChangePhoneAuthCheck(ChangePhoneActivity.this, phone));
        } else {
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    final void requestCode(String phone, String graphicCode) {
        // continueWithTask hands VerifyCodeSendCallback the task whether it succeeded or faulted,
        // so that callback sees failures too. ChangePhoneHideProgressTask runs last on the UI
        // thread. The progress shown below is in time because UI_THREAD_EXECUTOR posts its work to
        // run after this method returns.
        uums.getRandomCode(phone, "4", graphicCode)
                .continueWithTask(new VerifyCodeSendCallback(this, phone), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new ChangePhoneHideProgressTask(this), Task.UI_THREAD_EXECUTOR);

        showProgress("请稍后…");
    }

    @AfterViews
    public void init() {
        // Kept for the error toast in verifyRandomCode.
        context = this;
        setCustomTitle("更改绑定手机号");
        View view = View.inflate(this, R.layout.title_bar_btns, null);
        titleCustom.addView(view);
        doneButton = (Button) findViewById(R.id.btn_one);
        doneButton.setVisibility(View.GONE);
        doneButton.setText("提交");
        doneButton.setOnClickListener(new ChangePhoneClickListener(this));
        View btnSave = findViewById(R.id.btn_save);
        btnSave.setOnClickListener(new ChangePhoneClickListenerTwo(this));

        restoreCountdown();
        // Both back controls go through onBackPressed, which starts MainActivity_ in place of the
        // default back handling, so this activity is not finished by it.
        back.setOnClickListener(v -> onBackPressed());
        back_btn.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity_.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RepairComplaintHelper.dismissGraphicsCodeDialog(graphicsCodeDialog);
        // Stops the timer from ticking against the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    final void changePhone2(String phone, String verifyCode) {
        // Set false before the request; in this class, only onEventMainThread sets it back to
        // true.
        canSubmit = false;
        MerchantApp.getInstance().getUums().changePhone(phone, verifyCode)
                .continueWithTask(new ChangePhoneResultCallback(this, phone), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }

    final void verifyRandomCode() {
        // Returns without feedback while a previous check or change is pending.
        if (!canSubmit) {
            return;
        }

        String phone = phoneEdit.getText().toString();
        String verifyCode = codeEdit.getText().toString();
        String errorMsg = null;
        try {
            InputValidator.checkPhone(phone);
            InputValidator.checkNotEmpty(getString(R.string.verify_code), verifyCode);
        } catch (Exception e) {
            errorMsg = e.getMessage();
        }

        // A validation failure leaves canSubmit true, so the user can correct the input and submit
        // again.
        if (errorMsg != null) {
            ToastUtil.showToastMessage(context, errorMsg);
        } else {
            canSubmit = false;
            MerchantApp.getInstance().getUums().checkRandomCode(phone, verifyCode)
                    .continueWithTask(new ChangePhoneVerifyCallback(this, phone), Task.UI_THREAD_EXECUTOR)
                    .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
        }
    }

    @Override
    public void onEventMainThread(final ModelHolders.MessageException e) {
        canSubmit = true;
        ToastUtil.showToast(this, "请求服务器失败" + e.getMessage());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The password dialog is made non-cancelable, so it is dismissed here when the screen
        // pauses.
        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        String time;
        // Saves lastSendTime unless the phone changed or nothing was sent. It also saves the stop
        // time and the typed phone, which restoreCountdown puts back into phoneEdit and
        // phoneLabel.
        if (lastSendTime != 0 && !phoneChanged) {
            time = lastSendTime + "";
        } else {
            time = "0";
        }
        PreferenceUtil.putString(this, "changephone_time", time);
        PreferenceUtil.putString(this, "changephone_lastTime", System.currentTimeMillis() + "");
        PreferenceUtil.putString(this, "changephone_phone", phoneEdit.getText().toString());
    }

    /**
     * Builds a titled input dialog with masked password entry. ChangePhonePasswordConfirm receives
     * the phone as typed at the moment the dialog opens.
     */
    private void showPasswordDialog() {
        final String phone = phoneEdit.getText().toString();
        final ChangePhonePasswordConfirm l = new ChangePhonePasswordConfirm(this, phone);
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);

        builder.setTitle("请输入登录密码");
        builder.setInputListener("确定", l);
        builder.setInputDefault(null);
        builder.setInputHint(null);
        builder.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        builder.setInputMaxLength(0);
        passwordDialog = builder.create();
        passwordDialog.show();
        passwordDialog.setCancelable(false);
    }

    // Accessor for the send-code callback to start the countdown
    static void callStartCountdown(ChangePhoneActivity activity, long millisInFuture) {
        activity.startCountdown(millisInFuture);
    }

    void startCountdown(long millisInFuture/*ms*/) {
        // Disables the send button and starts a timer that ticks every 1000 ms for the given time.
        sendCodeButton.setEnabled(false);
        countDownTimer = new ChangePhoneCountDownTimer(this, millisInFuture, 1000);
        countDownTimer.start();
    }


}
