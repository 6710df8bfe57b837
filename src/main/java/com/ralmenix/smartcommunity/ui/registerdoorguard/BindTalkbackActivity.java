/*
 * Runs the screen where an owner verifies by SMS code to bind a household, or in unbind mode to
 * unbind one. Get-code validates the phone, runs an auth check and, after a picture code, requests
 * the SMS code. Submit verifies that code, then binds or finishes with RESULT_OK. The package's
 * callback classes read and change this activity's package-private fields directly, such as
 * codeSentTime, countDownTimer and the dialogs. onStop saves phone, code and countdown to
 * preferences so afterViews can resume a countdown that has not run out.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.StartupController;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity_;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.LoadingDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.UUMS;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_bind_talkback)
public class BindTalkbackActivity extends BaseInjectActivity {

    final String TAG = getClass().getSimpleName();

    /**
     * Intent extra key for the start mode, also reused as the saved-state key for mode.
     */
    public static final String TITLE_EXTRA_KEY = "BindTalkbackActivity_intent_title";
    public static final int MODE_NORMAL = 0;
    public static final int MODE_REGISTER_LOGIN = 1;
    /**
     * Only MODE_REGISTER_LOGIN changes the screen and the back button behaviour; see showModeHint
     * and onBackPressed.
     */
    private int mode = MODE_NORMAL;

    @ViewById(R.id.iv_hint)
    ImageView hintIcon;
    @ViewById(R.id.tv_name)
    TextView nameText;
    @ViewById(R.id.tv_login_other)
    TextView otherLoginText;
    @ViewById(R.id.ll_hint)
    LinearLayout hintLayout;
    @ViewById(R.id.tv_hint)
    TextView hintText;
    @ViewById(R.id.et_verify_phone)
    EditText phoneEdit;
    @ViewById(R.id.et_verify_code)
    EditText codeEdit;
    @ViewById(R.id.b_get_verify_code)
    Button getCodeButton;

    @ViewById(R.id.btn_ok)
    Button okButton;

    UUMS uums = MerchantApp.getInstance().getUums();

    /**
     * Set by AuthCodeCheckCallback while the picture-code dialog is shown; its confirm handler
     * reads the typed code from here.
     */
    GetGraphicsRandomCodeDialog graphicsCodeDialog;

    public static final int COUNTDOWN_TIMEOUT_MS = 60 * 1000;
    CountDownTimer countDownTimer;
    /**
     * Non-zero while a sent code's countdown is pending. onStop persists it as bind_time, and
     * afterViews reads that back as the countdown length in milliseconds.
     */
    long codeSentTime;

    TipsToast tipsToast = null;
    LoadingDialog loadingDialog = null;
    CustomDialog customDialog = null;
    private boolean inputCleared = false;

    /**
     * Set by the first back press in register-login mode; a second press while it is still set
     * exits the app.
     */
    boolean exitPending = false;
    private Handler mHandler = new Handler();
    private Runnable exitResetTask = new ResetFlagRunnable(this);

    private boolean skipVerify = false;

    /**
     * Falls back to MODE_NORMAL when the intent has no int extra under TITLE_EXTRA_KEY.
     */
    private int getTitleExtra() {
        return getIntent().getIntExtra(TITLE_EXTRA_KEY, MODE_NORMAL);
    }

    private void showModeHint(int mode) {
        switch (mode) {
            case (MODE_NORMAL):
                DebugLog.verbose(TAG, "正常绑定界面使用的Intent");
                break;
            case (MODE_REGISTER_LOGIN):

                DebugLog.verbose(TAG, "注册登录的进入界面");
                // Register-login entry offers account switching and hides the back view.
                otherLoginText.setVisibility(View.VISIBLE);
                back.setVisibility(View.INVISIBLE);
                break;
            default:
                DebugLog.verbose(TAG, "select 错误:" + this.mode);
        }
    }

    /**
     * Unlike showHint, this uses the warning icon and shakes the hint row.
     */
    final void showWarning(String message) {
        hintLayout.setVisibility(View.VISIBLE);
        hintIcon.setImageResource(R.drawable.ic_warn);
        hintText.setText(message);
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        hintLayout.startAnimation(shake);
    }


//==============================================================================================//

    @AfterViews
    public void afterViews() {
        DebugLog.verbose(TAG, "--afterViews()--");
        if (unbindMode){
            setCustomTitle("解除绑定住房");
        }else {
            setCustomTitle("验证业主身份");
        }
        // Relies on onCreate having already set mode, unbindMode and householdSerial from the
        // intent or saved state.
        showModeHint(mode);

        // 恢复上次未结束的验证码倒计时
        String curSerial = PreferenceUtil.getString(this, "bind_householdSerial", "");
        String timeout = PreferenceUtil.getString(this, "bind_time", "0");
        // A bind_time of "0" means no countdown was pending at the last onStop.
        if (!"0".equals(timeout)) {
            boolean ppBound = PreferenceUtil.getBoolean(this, "bind_isbind", false);
            // Restores only if the last stop was not in unbind mode or was for this same household
            // serial, so an unbind countdown does not carry over to another household.
            if (!ppBound || curSerial.equals(householdSerial)) {
                String sent = PreferenceUtil.getString(this, "bind_lastTime", "0");
                long timeoutMS = Long.parseLong(timeout);
                long sentTime = Long.parseLong(sent);
                long interval = System.currentTimeMillis() - sentTime;
                // Example: a bind_time of 60000 saved 20000 ms ago gives an interval of 20000, so
                // the phone and code are refilled and the countdown resumes with 40000 ms left. At
                // 60000 ms or more, nothing is restored.
                if (interval < timeoutMS) {
                    String old = PreferenceUtil.getString(this, "bind_phone", "");
                    String oldCode = PreferenceUtil.getString(this, "bind_code", "");
                    this.phoneEdit.setText(old);
                    this.codeEdit.setText(oldCode);

                    startCountDown(timeoutMS - interval);
                }
            }
        }
    }

    /**
     * One shared error step for requestBindCode chains; it reacts only to a faulted task.
     */
    public Continuation<Void, Object> bindErrorHandler = new BindErrorContinuation(this);

    final void requestBindCode(String serial, String grapic) {
        // The code type is sent as the string "2" in unbind mode and "0" otherwise.
        int codeType = this.unbindMode ? 2 : 0;
        // RandomCodeCallback runs on the UI thread only if the request succeeded. bindErrorHandler
        // then handles a fault from either step, and its non-faulted result lets
        // HideProgressContinuation run.
        uums.getRandomCodeForBind(serial,
                codeType + "", householdSerial, grapic)
                .onSuccess(new RandomCodeCallback(this), Task.UI_THREAD_EXECUTOR).continueWith(bindErrorHandler)
                .continueWith(new HideProgressContinuation(this), Task.UI_THREAD_EXECUTOR);// 不论success fail都执行
        // Shown after the request starts; HideProgressContinuation at the end of the chain hides
        // it.
        showProgress("请稍后…");
    }

    /**
     * 点击事件 点击获取验证码
     */
    @Click(R.id.b_get_verify_code)
    void onNextClick() {
        if (isFastDoubleClick())
            return;

        final String serial = phoneEdit.getText().toString();
        String tip = null;
        try {
            // checkPhone reports an invalid number by throwing, and its message becomes the toast
            // text.
            InputValidator.checkPhone(serial);
        } catch (Exception e) {
            tip = e.getMessage();
        }
        if (tip != null) {
            Toast.makeText(mContext, tip, Toast.LENGTH_SHORT).show();
            return;
        }

        // The callback keeps this phone string, which later becomes the serial passed to
        // requestBindCode.
        uums.checkAuth(serial, new AuthCodeCheckCallback(this, serial));
    }

    /**
     * 点击事件 切换账号
     */
    @Click(R.id.tv_login_other)
    public void onSwitchAccountClick(){
        DebugLog.verbose(TAG, "onClick 切换账号");
        StartupController.getInstance().logoutToHome(this);
    }

    /**
     * 点击事件 输入验证码
     */
    @Click(R.id.btn_ok)
    void onSubmitCodeClick() {
        String err = null;
        try {
            // Both checks throw on bad input; the first failure's message is shown as a warning
            // and nothing is sent.
            InputValidator.checkPhone(phoneEdit.getText().toString());
            InputValidator.checkNotEmpty(getString(R.string.verify_code), codeEdit.getText().toString());
        } catch (Exception e) {
            err = e.getMessage();
        }
        if (err != null) {
            showWarning(err);
            return;
        }
        if (skipVerify) {
            VdoorManager.fetchBindAddress();
        } else {
            // VerifyCodeContinuation either finishes in unbind mode or starts the bind request,
            // and BindResultContinuation handles its reply. A fault from any step reaches
            // REQUEST_FAILED_CONTINUATION, and the loading dialog is dismissed last whatever the
            // outcome.
            uums.checkRandomCode(phoneEdit.getText().toString(), codeEdit.getText().toString())
                    .onSuccessTask(new VerifyCodeContinuation(this), Task.UI_THREAD_EXECUTOR)
                    .onSuccess(new BindResultContinuation(this), Task.UI_THREAD_EXECUTOR)
                    .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                    .continueWith(new DismissDialogContinuation(this), Task.UI_THREAD_EXECUTOR);
        }
        // DismissDialogContinuation dismisses whatever loadingDialog holds when the chain ends.
        loadingDialog = new LoadingDialog(this, "请稍后…");
        loadingDialog.show();
    }


//==============================================================================================//
//==============                     重写实现或回调处理                        ====================//
//==============================================================================================//

    /**
     * 重写退出方法
     */
    @Override
    public void onBackPressed() {
        DebugLog.debug(TAG, "--onBackPressed()--");
        // Normal mode backs out as usual; register-login mode needs two presses to exit the app.
        if (mode == MODE_NORMAL) {
            super.onBackPressed();
        } else {
            if (exitPending) {
                StartupController.getInstance().exitApp(this);
            } else {
                ToastUtil.show(this, "再按一次，退出软件");
                exitPending = true;
                // exitResetTask is posted to run 2000 ms later; until exitPending is cleared,
                // another press exits.
                mHandler.postDelayed(exitResetTask, 2000);
            }
        }
    }

    /**
     * Stays empty unless the activity was opened in unbind mode, and becomes null if that mode's
     * SERIAL extra is missing.
     */
    private String householdSerial = "";
    boolean unbindMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DebugLog.verbose(TAG, "--onCreate()--");
        // Mode is restored here. unbindMode and householdSerial are read from the intent on
        // every creation.
        if (null != savedInstanceState) {
            DebugLog.verbose(TAG, "null != savedInstanceState");
            mode = savedInstanceState.getInt(TITLE_EXTRA_KEY, MODE_NORMAL);
            unbindMode = getIntent().getBooleanExtra("UNBIND", false);
            if (unbindMode) {
                householdSerial = getIntent().getStringExtra("SERIAL");
            }
        } else {
            DebugLog.verbose(TAG, "null == savedInstanceState");

            unbindMode = getIntent().getBooleanExtra("UNBIND", false);
            // In unbind mode the intent's mode extra is ignored and mode stays MODE_NORMAL.
            if (!unbindMode) {
                mode = getTitleExtra();
            } else {
                householdSerial = getIntent().getStringExtra("SERIAL");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any open dialog so it does not outlive the destroyed activity.
        dismissCustomDialog(loadingDialog);
        dismissCustomDialog(customDialog);
        // Cancelling the timer stops further ticks after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        hintText.setVisibility(View.GONE);
        DebugLog.verbose(TAG, "onDestroy()");
    }

    /**
     * EventBus main-thread handler for a finished bind. The message text depends on
     * LoginSession.loginCount: 1 means opened and 0 means bound.
     */
    public void onEventMainThread(ModelHolders.BindCompletedEvent event) {
        String about = "";
        switch (LoginSession.loginCount) {
            case 1:
                about = "开通成功";
                break;
            case 0:
                about = "绑定成功";
                break;
            default:
                about = "OpenSelect不正确";
        }
        TipsToast.showIconLong(mContext, about, R.drawable.tips_success);
        // loginCount was read above, before returnToMain resets it to 0.
        returnToMain();
        VdoorManager.tryStartVdoor(mContext);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DebugLog.verbose(TAG, "--onSaveInstanceState()--");
        outState.putInt(TITLE_EXTRA_KEY, mode);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Phone and code are saved blank unless a countdown is pending and inputCleared is not
        // set, so afterViews refills only input that belongs to a live code.
        PreferenceUtil.putString(this, "bind_phone",
                (codeSentTime == 0L || inputCleared) ? "" : phoneEdit.getText().toString());
        PreferenceUtil.putString(this, "bind_code",
                (codeSentTime == 0L || inputCleared) ? "" : codeEdit.getText().toString());
        PreferenceUtil.putString(this, "bind_time", "" + codeSentTime);
        // The stop time lets afterViews work out how much of the countdown passed while away.
        PreferenceUtil.putString(this, "bind_lastTime", "" + System.currentTimeMillis());
        PreferenceUtil.putString(this, "bind_householdSerial", householdSerial);
        PreferenceUtil.putBoolean(this, "bind_isbind", unbindMode);
    }

//==============================================================================================//

    final void showHint(final String hint, int type) {
        this.hintLayout.setVisibility(View.VISIBLE);
        // Type 1 shows the success icon; any other value shows the warning icon.
        this.hintIcon.setImageResource(type == 1 ? R.drawable.ic_yes : R.drawable.ic_warn);
        this.hintText.setText(hint);
    }

    void startCountDown(long timeoutMS) {
        // Non-positive times do nothing. Any running timer is cancelled first so only one counts
        // down, ticking every 1000 ms.
        if (timeoutMS > 0) {
            hintLayout.setVisibility(View.VISIBLE);
            getCodeButton.setEnabled(false);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new VerifyCodeTimer(this, timeoutMS, 1000);
            countDownTimer.start();
        }
    }

    protected void returnToMain() {
        LoginSession.loginCount = 0;
        VdoorManager.clearStaticUserData();
        Intent intent = new Intent(this, MainActivity_.class);
        // With CLEAR_TOP, if MainActivity_ is already in the task, the activities above it,
        // including this one, are closed; finish covers the case where it is not.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
