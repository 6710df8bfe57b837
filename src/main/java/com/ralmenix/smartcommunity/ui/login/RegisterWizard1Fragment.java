/*
 * Validates the phone number, asks UUMS to send a code, and checks the entered code before handing
 * the phone to the activity's next step. One CountDownTimer drives the wait, and its ticks keep
 * time current. onPause writes time, the phone and the pause moment to preferences, and init reads
 * them back to resume the remaining wait. Both server calls are Bolts task chains whose
 * continuations run on the UI thread. Each chain passes failures to
 * UUMS.REQUEST_FAILED_CONTINUATION and ends in a step that runs on success and failure alike.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseInjectFragment;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomProgressDialog;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Step 1 asks for a phone number and a verification code. A 60 s resend countdown survives leaving
 * the screen because it is stored in PreferenceUtil.
 */
@EFragment(R.layout.register_wizard1)
public class RegisterWizard1Fragment extends BaseInjectFragment {

    private final String TAG = getClass().getSimpleName();
    @Inject
    UUMS mUUMS;

    @ViewById
    Button get_verify_code;
    @ViewById
    Button btn_next_step;
    @ViewById
    EditText phone_edit;
    @ViewById
    EditText verify_code_edit;
    @ViewById(R.id.ll_hint)
    LinearLayout ll_hint;
    @ViewById(R.id.tv_tel)
    TextView tv_tel;


    CountDownTimer mCountDownTimer;

    /**
     * Milliseconds left on the resend countdown, or 0 when none is running; onPause persists it.
     */
    private long time;
    /**
     * True once the server answered code 1 (sent) to the latest code request.
     */
    private boolean codeSent;
    /**
     * Progress dialog shown while the code is checked; it is dismissed when that request ends or
     * when the view is destroyed.
     */
    CustomProgressDialog mPgDialog = null;
    public static final int GET_CODE_INTERVAL = 60 * 1000;//获取验证码间隔

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissCustomDialog(mPgDialog);
        DebugLog.verbose(TAG, "onDestroyView");
        // Stops the timer so its ticks no longer write to the destroyed views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @AfterViews
    public void init() {
        // The phone from the arguments is shown first. It is replaced by the saved phone when one
        // was stored during a running countdown.
        phone_edit.setText(getArguments().getString("phone"));
        String saveTimeStr = PreferenceUtil.getString(getActivity(), "register_time", "0");
        String phone = PreferenceUtil.getString(getActivity(), "register_phone", "");
        String lastTimeStr = PreferenceUtil.getString(getActivity(), "register_lastTime", "0");
        if (!"".equals(phone)) {
            phone_edit.setText(phone);
        }
        // The "0" defaults give saveTime 0, and period is never below 0, so nothing is resumed
        // when no countdown was saved.
        long saveTime = Long.parseLong(saveTimeStr);
        long lastTime = Long.parseLong(lastTimeStr);
        long currentTime = System.currentTimeMillis();
        long period = currentTime - lastTime; // 离开应用所经过的时间
        // Example: 45000 ms were left when the screen paused 10 s ago, so period is 10000. That is
        // below 45000, and the countdown resumes with 35000 ms.
        if (period < saveTime) {
            long allTime = saveTime - period;
            recoverCountdown(allTime);
            // Clears the saved remainder once it has been used; the next onPause writes a fresh
            // value.
            PreferenceUtil.putString(getActivity(), "register_time", "0");
            tv_tel.setText(phone_edit.getText().toString());
            ll_hint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 保存倒计时状态
        PreferenceUtil.putString(getActivity(), "register_time", time + "");
        // The phone is kept only while a countdown runs, so a finished or cancelled wait leaves no
        // phone to restore.
        PreferenceUtil.putString(getActivity(), "register_phone", time == 0 ? "" : phone_edit.getText().toString());
        // The pause moment lets init measure how long the screen was away.
        PreferenceUtil.putString(getActivity(), "register_lastTime", (System.currentTimeMillis()) + "");
    }

    /**
     * Starts a countdown of hasTime milliseconds in 1 s ticks and disables the code button; zero
     * or negative values do nothing. Any running timer is cancelled first, so only one timer
     * updates the button at a time.
     */
    private void recoverCountdown(long hasTime) {
        if (hasTime > 0) {
            get_verify_code.setEnabled(false);
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mCountDownTimer = new CountDownTimer(hasTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Keeps time current so onPause can save the remainder. The label shows whole
                    // seconds, so 35400 ms shows 35.
                    time = millisUntilFinished;
                    get_verify_code.setText(millisUntilFinished / 1000 + "秒后重新获取");
                }

                @Override
                public void onFinish() {
                    // Only a natural end runs onFinish; cancel does not. After a cancelled
                    // countdown, the button is re-enabled elsewhere.
                    time = 0;
                    get_verify_code.setText(getString(R.string.get_verify_code));
                    get_verify_code.setEnabled(true);
                }
            };
            mCountDownTimer.start();
        }
    }

    @Click
    public void get_verify_codeClicked() {
        // Returns early when the base class reports a fast double click.
        if (isFastDoubleClick()) {
            return;
        }
        final String phone = phone_edit.getText().toString();

        String errorInfo = null;
        try {
            InputValidator.checkPhone(phone);
        } catch (Exception e) {
            errorInfo = e.getMessage();
        }

        if (errorInfo != null) {
            DebugLog.verbose(TAG, "错误提示：" + errorInfo);
            Toast.makeText(getActivity(), errorInfo, Toast.LENGTH_SHORT).show();
            return;
        } else {
            //验证码间隔60秒
            recoverCountdown(GET_CODE_INTERVAL);
            // Reset before each request, so the final continuation judges only this request's
            // answer.
            codeSent = false;
            mUUMS.getRandomCode(phone, "0")
                    .onSuccess(new Continuation<ResponseJson, Void>() {
                        @Override
                        public Void then(Task<ResponseJson> task) throws Exception {
                            ResponseJson rsp = task.getResult();
                            final int code = rsp.getCodeInt();
                            // A response that is not ok becomes an exception and skips the rest of
                            // this step, which leaves codeSent false.
                            if (!rsp.ok()) {
                                throw new ResponseException(rsp.getReason());
                            }
                            // Code 1 means sent, and codeSent makes the timer the only thing that
                            // re-enables the button. Codes -1 (limit reached) and 0 stop the
                            // countdown with a message, and any other code is treated as a
                            // failure.
                            if (code == 1) {
                                DebugLog.verbose(TAG, "获取验证码成功");
                                codeSent = true;
                                tv_tel.setText(phone);
                                ll_hint.setVisibility(View.VISIBLE);
                            } else if (code == -1) {
                                showMsg(getString(R.string.msg_outof_limit));
                                // 取消倒计时
                                mCountDownTimer.cancel();
                                // time returns to 0 so onPause does not save the cancelled
                                // countdown.
                                time = 0;
                            } else if (code == 0) {
                                showMsg(rsp.getReason());
                                // 取消倒计时
                                mCountDownTimer.cancel();
                                time = 0;
                            } else {
                                throw new ResponseException(rsp.getReason());
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR)
                    .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                    .continueWith(new Continuation<Object, Object>() {
                        @Override
                        public Object then(Task<Object> task) throws Exception {
                            // Runs after success and failure alike, re-enabling the button once
                            // the request completes unless the code was sent, in which case the
                            // timer re-enables it when it finishes.
                            if (!codeSent) {
                                get_verify_code.setText("获取验证码");
                                get_verify_code.setEnabled(true);
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
        }
    }

    @Click
    public void btn_next_stepClicked() {
        final String phone = phone_edit.getText().toString();
        final String verify_code = verify_code_edit.getText().toString();
        String errorInfo = null;
        try {
            InputValidator.checkPhone(phone);
            // The code only has to be non-empty here; the server decides whether it is right.
            InputValidator.checkNotEmpty(getString(R.string.verify_code), verify_code);
        } catch (Exception e) {
            errorInfo = e.getMessage();
        }

        if (errorInfo != null) {
            Toast.makeText(getActivity(), errorInfo, Toast.LENGTH_SHORT).show();
            return;
        } else {
            mUUMS.checkRandomCode(phone, verify_code).onSuccess(new Continuation<ResponseJson, Void>() {

                @Override
                public Void then(Task<ResponseJson> task) throws Exception {
                    ResponseJson rsp = task.getResult();
                    if (!rsp.ok()) {
                        throw new ResponseException(rsp.getReason());
                    }
                    // Only code 1 accepts the code; any other code keeps the user on this step
                    // with a toast.
                    if (rsp.getCodeInt() == 1) {
                        // Clearing time makes the next onPause store 0 and no phone, so a
                        // completed step leaves nothing to resume.
                        time = 0;
                        DebugLog.verbose(TAG, "验证通过");
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", phone);
                        ((RegisterActivity) getActivity()).onNextStep(bundle);
                    } else {
                        Toast.makeText(getActivity(), "验证码错误", Toast.LENGTH_SHORT).show();
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR).continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                    .continueWith(new Continuation<Object, Object>() {
                        @Override
                        public Object then(Task<Object> task) throws Exception {
                            // Runs after success and failure alike, so the dialog is dismissed
                            // whatever the request's outcome.
                            dismissCustomDialog(mPgDialog);
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);

            // The final continuation reads mPgDialog only when it runs, so this is the dialog it
            // dismisses.
            mPgDialog = new CustomProgressDialog(getActivity(), "请稍后…");
            mPgDialog.show();
        }
    }
}
