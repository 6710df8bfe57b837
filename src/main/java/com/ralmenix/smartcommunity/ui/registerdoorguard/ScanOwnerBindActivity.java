/*
 * Lets an owner link a phone number and name to a household reached by scanning a QR code. The
 * household record arrives as a serializable intent extra, fills the form and supplies the serial
 * that both server calls need. The code button checks the input and calls uums.checkAuth with a
 * GraphicsCodeAuthCheck callback, while the bind button sends serial, name, phone and code to
 * uums.bindRoomsQrcCode. onStop saves the form and a countdown span in preferences, and afterViews
 * restores them and resumes the countdown when the same household is reopened before that span has
 * passed.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.model.bean.ValidQrcHouseholdInfoBean;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.LoadingDialog;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.UUMS;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 扫码绑定，业主
 */
@EActivity(R.layout.activity_scan_owner_bind)
public class ScanOwnerBindActivity extends BaseInjectActivity {
    final String TAG = getClass().getSimpleName();
    /**
     * Fetched once from the application singleton when the activity object is built, and used by
     * every request below.
     */
    UUMS uums = MerchantApp.getInstance().getUums();
    LoadingDialog dialog = null;
    @ViewById(R.id.iv_hint)
    ImageView ivHint;
    @ViewById(R.id.tv_hint)
    TextView tvHint;
    @ViewById(R.id.ll_hint)
    LinearLayout llHint;
    @ViewById(R.id.tv_phone)
    TextView tvPhone;
    @ViewById(R.id.et_phone)
    EditText etPhone;
    @ViewById(R.id.et_name)
    EditText etName;
    @ViewById(R.id.et_verify_code)
    EditText etVerifyCode;
    @ViewById(R.id.tv_address)
    TextView tvAddress;
    @ViewById(R.id.btn_get_verify_code_num)
    Button btnGetVerifyCode;
    @ViewById(R.id.btn_ok)
    Button btnOk;
    Button btnAction;
    /**
     * Stays null when the intent has no household extra; the fill and restore code allow for that,
     * but both click handlers expect it to be set.
     */
    ValidQrcHouseholdInfoBean.ValidQrcHouseholdInfo householdInfo = null;
    /** 获取验证码倒计时类 */
    CountDownTimer countDownTimer;
    /** 存储数据时间 */
    long mRegisterTime;
    /** 获取图形验证功能 */
    GetGraphicsRandomCodeDialog mGetCodeDialog ;
    public static final int COUNTDOWN_COUNT = 60000;
    public static final int MAX_VALID_TIMES = 5;

    /**
     * 校验姓名和手机号，返回错误提示，校验通过返回null
     */
    private String validateInput(String name, String phone) {
        // The name is checked first, so an empty name is reported even when the phone is also
        // wrong; a bad phone yields the message of whatever InputValidator.checkPhone throws, and
        // null means both checks passed.
        if (TextUtils.isEmpty(name)) {
            return "业主姓名不能为空";
        }
        try {
            InputValidator.checkPhone(phone);
            return null;
        } catch (Exception e) {
            return e.getMessage();
        }
    }



    private void loadHouseholdInfo() {
        // Uses the same "intent_key_data" key that ScanOwnerResultHaveBindActivity names
        // EXTRA_HOUSEHOLD_INFO.
        householdInfo = (ValidQrcHouseholdInfoBean.ValidQrcHouseholdInfo) getIntent().getSerializableExtra("intent_key_data");
    }

    /**
     * 将输入框填充内容
     */
    private void fillHouseholdInfo() {
        if (householdInfo == null) {
            return;
        }
        etPhone.setText(householdInfo.getHouseholdContact());
        // The emptiness check keeps length() off a null contact; setSelection then puts the cursor
        // after the last character, e.g. at index 11 for an 11-digit number.
        if (!TextUtils.isEmpty(householdInfo.getHouseholdContact())) {
            etPhone.setSelection(householdInfo.getHouseholdContact().length());
        }
        etName.setText(householdInfo.getHouseholdName());
        if (!TextUtils.isEmpty(householdInfo.getHouseholdName())) {
            etName.setSelection(householdInfo.getHouseholdName().length());
        }
        tvAddress.setText(householdInfo.getHouseholdAddress());
    }

    @AfterViews
    public void afterViews() {
        setCustomTitle("关联住房");
        loadHouseholdInfo();
        fillHouseholdInfo();
        long now = System.currentTimeMillis();
        // "owner_qr_bind_time" is read as a span in milliseconds saved by onStop, and
        // "owner_qr_bind_lastTime" as the moment onStop ran; the value "0" means there is nothing
        // to restore.
        String register = PreferenceUtil.getString(this, "owner_qr_bind_time", "0");
        if (!"0".equals(register)) {
            String serial = PreferenceUtil.getString(this, "owner_qr_bind_serial", "");
            // Saved values belong to one household serial; a different household, or no household
            // info (compared as ""), skips the restore and keeps the intent's data.
            if (!serial.equals(householdInfo == null? "" : householdInfo.getHouseholdSerial())) {
                return;
            }
            String exit = PreferenceUtil.getString(this, "owner_qr_bind_lastTime", "0");
            long spaceTime = Long.parseLong(register);
            long savedTime = Long.parseLong(exit);
            // Time since the last onStop: with a saved span of 45000 and 10000 ms elapsed, the
            // fields are restored and the countdown restarts at 35000, while 50000 ms elapsed
            // restores nothing.
            long duration = now - savedTime;
            if (duration < spaceTime) {
                String address = PreferenceUtil.getString(this, "owner_qr_bind_addr", "");
                String phone = PreferenceUtil.getString(this, "owner_qr_bind_phone", "");
                String authCode = PreferenceUtil.getString(this, "owner_qr_bind_code", "");
                String name = PreferenceUtil.getString(this, "owner_qr_bind_name", "");

                tvAddress.setText(address);
                etPhone.setText(phone);
                etVerifyCode.setText(authCode);
                etName.setText(name);
                startCountDown(spaceTime - duration);
            }
        }

    }

    /**
     * 点击事件，发送验证码
     */
    @Click(R.id.btn_get_verify_code_num)
    void onCheckAuthClick() {
        if (isFastDoubleClick()) {
            return;
        }
        String serial = householdInfo.getHouseholdSerial();//房屋序列号
        if (TextUtils.isEmpty(serial)) {
            BindTalkbackController.showWarning(mContext, "房间序列号缺省，无法获取验证码", llHint, ivHint, tvHint);
            return;
        }
        String phone = etPhone.getText().toString();
        String name = etName.getText().toString();
        String tipText = validateInput(name, phone);
        if (tipText != null) {
            BindTalkbackController.showWarning(mContext, tipText, llHint, ivHint, tvHint);
            return;
        }
        // The callback receives this activity plus the checked phone and serial; requestRandomCode
        // below takes the same phone and serial, the name and a graphics code.
        uums.checkAuth(phone, new GraphicsCodeAuthCheck(this, phone, serial));
    }

    /**
     * 点击事件，绑定
     */
    @Click(R.id.btn_ok)
    void onBindClick() {

        // Same checks as the code request, so a bind is only sent with a serial, a non-empty name
        // and a phone that passes checkPhone.
        String serial = householdInfo.getHouseholdSerial();//房屋序列号
        if (TextUtils.isEmpty(serial)) {
            BindTalkbackController.showWarning(mContext, "房间序列号缺省，无法获取验证码", llHint, ivHint, tvHint);
            return;
        }
        String phone = etPhone.getText().toString();
        String name = etName.getText().toString();
        String verifyCode = etVerifyCode.getText().toString();

        String tipText = validateInput(name, phone);
        if (tipText != null) {
            BindTalkbackController.showWarning(mContext, tipText, llHint, ivHint, tvHint);
            return;
        }
        // checkNotEmpty reports failure by throwing, and its message, built with the verify_code
        // label, becomes the warning; tipText is still null here, so only a failing check sets it.
        try {
            InputValidator.checkNotEmpty(getString(R.string.verify_code), verifyCode);
        } catch (Exception e) {
            tipText = e.getMessage();
        }
        if (tipText != null) {
            BindTalkbackController.showWarning(mContext, tipText, llHint, ivHint, tvHint);
            return;
        }

        // The success step runs on the UI thread, then UUMS.REQUEST_FAILED_CONTINUATION, and the
        // last continueWith runs on the UI thread after success and failure alike; the progress
        // dialog opens only after the task has started.
        uums.bindRoomsQrcCode(serial, name, phone, verifyCode)
                .onSuccess(new ScanOwnerCodeContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new ScanOwnerHideProgressContinuation(this),Task.UI_THREAD_EXECUTOR);
        showProgress("请稍后…");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks against the destroyed activity's views.
        RepairComplaintHelper.dismissGraphicsCodeDialog(mGetCodeDialog);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The default "-1" differs from "0", so with no saved entry the form is saved whenever
        // mRegisterTime is positive, while a stored "0" blocks saving.
        String register = PreferenceUtil.getString(this, "owner_qr_bind_time", "-1");
        if (!"0".equals(register) && mRegisterTime > 0) {
            PreferenceUtil.putString(this,"owner_qr_bind_time", mRegisterTime + "");
            PreferenceUtil.putString(this,"owner_qr_bind_serial", householdInfo == null ? "" : householdInfo.getHouseholdSerial());
            PreferenceUtil.putString(this,"owner_qr_bind_phone", etPhone.getText().toString());
            PreferenceUtil.putString(this,"owner_qr_bind_code", etVerifyCode.getText().toString());
            PreferenceUtil.putString(this,"owner_qr_bind_addr", tvAddress.getText().toString());
            PreferenceUtil.putString(this,"owner_qr_bind_name", etName.getText().toString());
        }
        // Written on every stop, even when nothing else is saved, so that afterViews can measure
        // how long the screen was away.
        PreferenceUtil.putString(this,"owner_qr_bind_lastTime", System.currentTimeMillis() + "");
    }

    /**
     * 开始按钮倒计时
     */
    void startCountDown(long startCountTime) {
        if (startCountTime > 0) {
            tvHint.setVisibility(View.VISIBLE);
            btnGetVerifyCode.setEnabled(false);
            // Any earlier timer is cancelled first so that two countdowns never drive the same
            // button; the new one ticks once per second.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new ScanOwnerVerifyCodeCountDownTimer(this, startCountTime, 1000L);
            countDownTimer.start();
        }
    }


    /**
     * 请求绑定用的短信验证码
     */
    final void requestRandomCode(String phone, String name, String serial, String graphicsCode) {
        uums.getRandomCodeForBind(phone, serial, graphicsCode, name)
                .onSuccess(new ScanOwnerBindResultCallback(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new ScanOwnerDismissContinuation(this), Task.UI_THREAD_EXECUTOR);
        showProgress("请稍后…");
    }
}
