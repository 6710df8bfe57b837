/*
 * Registers a phone number: the user asks for an SMS code, types it in, and once the code is
 * verified is sent to PassSettingActivity_ to set a password. Requests go through the app's UUMS
 * instance as bolts Task chains, and their success steps and final steps run on the UI thread.
 * startCountDown disables the get-code button for a given time. onPause saves the countdown state
 * to preferences so that init can resume the remaining time when the screen comes back. A submit
 * checks the agreement checkbox and repeated taps first, then validates the input before calling
 * UUMS.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.ActivityStackManager;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.widget.ImageEditText;
import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.UUMS;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_register)
public class RegisterUserActivity extends BaseInjectActivity {

    /**
     * onSubmitClick compares the submit button's label with this text; when they are equal, a tap
     * opens the login screen instead of registering.
     */
    private final String alreadyRegisteredMsg = "号码已注册，请直接登录";
    private final String nextStepText = "下一步";
    static final String TAG = "RegisterUserActivity";

    @ViewById(R.id.btn_submit)
    Button submitBtn;
    @ViewById(R.id.phone_number_edit)
    EditText phoneNumberEdit;
    private boolean isRequesting;
    @ViewById(R.id.get_verify_code_btn)
    Button getVerifyCodeBtn;
    @ViewById(R.id.tv_protocol)
    TextView protocolText;
    @ViewById(R.id.verify_code_edit)
    EditText verifyCodeEdit;
    String phone = "";

    UUMS uums;
    /**
     * onPause saves this as register_time; a zero value also makes onPause store an empty
     * register_phone.
     */
    long registerTime; //注册防止提交频繁倒计时

    GetGraphicsRandomCodeDialog randomCodeDialog;

    @ViewById
    CheckBox agreeCheckBox;
    ImageEditText.FocusCallback imageCodeListener = new RegisterFocusListener(this);

    /**
     * The UUMS instance is taken from the application object when the activity is constructed.
     */
    public RegisterUserActivity() {

        uums = MerchantApp.getInstance().getUums();
        isRequesting = false;
    }

    /**
     * The onSuccess continuation runs on the UI thread only when getRandomCode succeeds; otherwise
     * the failure passes through to REQUEST_FAILED_CONTINUATION. That step and the final UI-thread
     * continuation run whichever way the request ended.
     */
    final void requestRandomCode(String phoneNumber, String graphicsCode) {
        uums.getRandomCode(phoneNumber, "0", graphicsCode).onSuccess
                (new RegisterSendCodeContinuation(this, phoneNumber), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new RegisterResetCodeContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Sixty seconds, in milliseconds.
     */
    public static final int COUNTDOWN_MILLIS = 60000;
    CountDownTimer countDownTimer;
    @Click(R.id.get_verify_code_btn)
    public void onGetCodeClick() {
        if (isFastDoubleClick()) {
            return;
        }

        // checkPhone reports a bad number by throwing; the exception message becomes the toast
        // text and the request stops.
        String msg = null;
        String phoneNumber = phoneNumberEdit.getText().toString();
        try {
            InputValidator.checkPhone(phoneNumber);
        } catch (Exception e) {
            msg = e.getMessage();
        }
        if(msg != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            return;
        }

        // A valid number is passed both to checkAuth and to its callback.
        uums.checkAuth(phoneNumber, new RegisterAuthCodeCallback(this, phoneNumber));
    }

    @Click(R.id.tv_protocol) public void onServiceClick() {
        ActivityStackManager.getInstance().openUserAgreement(mContext);
    }

    @AfterViews public void init() {
        setCustomTitle("注册");
        // A phone number passed by the caller fills the field; a missing extra becomes an empty
        // string.
        Intent intent = getIntent();
        String phone = intent.getStringExtra("phone");
        if (phone == null) {
            phone = "";
        }
        phoneNumberEdit.setText(phone);
        // Resumes an unfinished countdown: register_time holds the remaining time that onPause
        // saved, and register_lastTime holds when it was saved; both default to "0". Example:
        // saved 60000 with the pause 20000 ms ago gives off = 20000 < 60000, so the countdown
        // restarts with 40000 ms; after 70000 ms away nothing restarts.
        String time = PreferenceUtil.getString(this, "register_time", "0");
        String lastTime = PreferenceUtil.getString(this, "register_lastTime", "0");
        long thenTime = Long.parseLong(time);
        long oldTime = Long.parseLong(lastTime);
        long currentTime = System.currentTimeMillis();
        long off = currentTime - oldTime;
        if(off < thenTime) {
            startCountDown(thenTime - off);
            // Once the saved time has been used it is reset to "0".
            PreferenceUtil.putString(this, "register_time", "0");
        }

        // The span offsets index this exact string: 13 to 19 covers 《用户协议》 and 21 to 27 covers
        // 《隐私政策》, with the newline at 20. Changing the text means moving the offsets too.
        SpannableString ss = new SpannableString("注册账号即视为已阅读并同意《用户协议》、\n《隐私政策》");
        ss.setSpan(new RegisterUserAgreementSpan(this), 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RegisterPrivacySpan(this), 21, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolText.setText(ss);
        // LinkMovementMethod is what lets the spans receive taps.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Checks the phone and then the code. Each failure shows the validator's message and leaves
     * the submit button enabled; only after both pass is the button disabled and checkRandomCode
     * started.
     */
    public void submitRegister() {

        String error = null;
        String phoneNumber = phoneNumberEdit.getText().toString();
        try {
            InputValidator.checkPhone(phoneNumber);
        } catch (Exception e) {
            error = e.getMessage();
        }
        if (error != null) {
            Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            submitBtn.setEnabled(true);
            return;
        }

        String verifyCode = verifyCodeEdit.getText().toString();
        try {
            InputValidator.checkNotEmpty(getString(R.string.verify_code), verifyCode);
        } catch (Exception e) {
            error = e.getMessage();
        }

        if (error != null) {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
            submitBtn.setEnabled(true);
            return;
        }
        // The button stays disabled while the request is pending, so a second tap cannot submit
        // twice.
        submitBtn.setEnabled(false);

        showProgress("请稍后…");
        progressDialog.setOnCancelListener(new RegisterCancelListener(this));
        // Same chain shape as requestRandomCode: the verify continuation runs only on success, the
        // error continuation always runs, and the last continuation runs on the UI thread.
        uums.checkRandomCode(phoneNumber, verifyCode).onSuccess
                (new RegisterVerifyContinuation(this, phoneNumber), Task.UI_THREAD_EXECUTOR)
                .continueWith(new RegisterErrorContinuation(this))
                .continueWith(new RegisterHideProgressContinuation(this), Task.UI_THREAD_EXECUTOR);

    }

    /**
     * Opens password setup for the verified number and passes option 1 along with it.
     */
    final void openPassSetting(String phoneNumber) {
        Intent intent = new Intent(this, PassSettingActivity_.class);
        intent.putExtra("phone", phoneNumber);
        intent.putExtra("option", 1);
        startActivity(intent);
    }

    @Click(R.id.btn_submit)
    public void onSubmitClick() {
        if (!agreeCheckBox.isChecked()) {
            showMsg("同意用户协议后才能注册！");
            return;
        }
        DebugLog.info(TAG, "--btnSubmitClicked()--");
        if (isFastDoubleClick()) return;
        CharSequence btnText = submitBtn.getText();
        if (btnText.equals(alreadyRegisteredMsg)) {
            // Passes the phone field to LoginActivity_ and finishes this screen, so pressing back
            // does not return here.
            Intent intent = new Intent(this, LoginActivity_.class);
            intent.putExtra("intent_key_phone", phone);
            startActivity(intent);
            finish();
        } else{

            submitRegister();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place when the base class's
        // onCreate runs.
        setLoginCheck(false);
        super.onCreate(savedInstanceState);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override public void onPause() {
        super.onPause();
        // Saved together with the current time, so init can later subtract the time spent away.
        PreferenceUtil.putString(this, "register_time", registerTime + "");
        PreferenceUtil.putString(this, "register_phone", registerTime == 0 ? ""
                : phoneNumberEdit.getText().toString());
        PreferenceUtil.putString(this, "register_lastTime", System.currentTimeMillis()
                + "");
    }

    void startCountDown(long millis) {
        // A time of zero or less does nothing and leaves the button as it was. Any earlier timer
        // is cancelled so only one timer drives the button, which ticks every 1000 ms.
        if (millis > 0) {
            getVerifyCodeBtn.setEnabled(false);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new RegisterCountDownTimer(this, millis, 1000);
            countDownTimer.start();
        }
    }
}
