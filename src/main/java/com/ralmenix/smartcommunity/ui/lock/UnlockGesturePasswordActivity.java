/*
 * Gesture unlock screen. Pattern input goes to UnlockPatternListener, which either finishes with
 * RESULT_OK or counts errors in errorCount and posts lockoutRunnable after five failures. That
 * runnable disables input until ResendCountDownTimer ends. Back is pressed twice within one second
 * to exit, using backPressed and a delayed reset. The forget and other-account links log out to
 * the home screen.
 */
package com.ralmenix.smartcommunity.ui.lock;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.GestureVerifyManager;
import com.ralmenix.smartcommunity.controller.StartupController;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.widget.LockPatternView;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.util.ImageUtils;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.DebugLog;

public class UnlockGesturePasswordActivity extends SlideBaseActivity {
    private ImageView avatarView;
    Context mContext;
    TextView tipText;
    LockPatternView lockPatternView;
    private TextView forgetText;
    private TextView otherAccountText;

    Animation shakeAnimation;
    /**
     * Counts wrong patterns of at least 4 cells; it reaches 5 to trigger the lockout and is set
     * back to 0 when the countdown finishes.
     */
    int errorCount = 0;

    static final String TAG = UnlockGesturePasswordActivity.class.getSimpleName();

    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    CountDownTimer countDownTimer = null;
    /**
     * Shared handler for the back-press reset and the lockout start, so both can be removed by
     * runnable identity.
     */
    Handler mHandler = new Handler();

    /**
     * True only during the one second after a first back press.
     */
    boolean backPressed = false;

    private Runnable exitResetRunnable = new ResetBackPressRunnable(this);

    /**
     * Posted on the pattern view with a delay and removed on start and clear events, so a new
     * drawing is never wiped mid-stroke.
     */
    Runnable clearPatternRunnable = new ClearPatternRunnable(this);

    protected LockPatternView.PatternListener patternListener = new UnlockPatternListener(this);

    /**
     * Posted with a delay once errorCount reaches 5; onDestroy removes it, so it cannot run after
     * the screen is gone.
     */
    Runnable lockoutRunnable = new StartResendTimerRunnable(this);

    private void bindClickListeners() {
        forgetText.setOnClickListener(new ForgetPasswordClickListener(UnlockGesturePasswordActivity.this));
        otherAccountText.setOnClickListener(new OtherAccountClickListener(UnlockGesturePasswordActivity.this));
    }

    @Override
    public void onBackPressed() {
        DebugLog.debug(TAG, "onBackPressed()");

        // A second press inside the one-second window exits the app instead of showing the hint
        // again.
        if (backPressed) {
            StartupController.getInstance().exitApp(this);
            return;
        }

        backPressed = true;
        ToastUtil.showToast(this, "再按一次，退出程序");
        // After 1000 ms the reset runnable clears the flag, so two presses two seconds apart each
        // only show the hint.
        mHandler.postDelayed(exitResetRunnable, 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, presumably so the base activity's login check is already
        // off when its own onCreate runs.
        setLoginCheck(false);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        DebugLog.debug(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        mContext = this;
        UnlockGesturePasswordActivity.this.setContentView(R.layout.gesturepassword_unlock);
        hideTitle();
        forgetText = (TextView) UnlockGesturePasswordActivity.this.findViewById(R.id.gesturepwd_unlock_forget);
        otherAccountText = (TextView) UnlockGesturePasswordActivity.this.findViewById(R.id.gesturepwd_other_account);

        lockPatternView = (LockPatternView) UnlockGesturePasswordActivity.this.findViewById(R.id.gesturepwd_unlock_lockview);
        lockPatternView.setOnPatternListener(patternListener);
        lockPatternView.setFeedbackEnabled(true);
        tipText = (TextView) UnlockGesturePasswordActivity.this.findViewById(R.id.gesturepwd_unlock_text);

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);

        avatarView = (ImageView) UnlockGesturePasswordActivity.this.findViewById(R.id.gesturepwd_unlock_face);
        // The avatar address comes from stored preferences; an empty default is passed when none
        // is stored, with the launcher icon as the fallback image.
        ImageUtils.loadImage(avatarView, PreferenceUtil.getString(mContext, "USER_AVATAR_URL", ""), R.drawable.ic_launcher, mContext);

        bindClickListeners();

        // Checked after the views are set up; if no user is logged in, the screen logs out to the
        // home screen instead of waiting for input.
        if (!GestureVerifyManager.getInstance().isUserLoggedIn()) {
            DebugLog.debug(TAG, "锁屏图案未设置，未登录?");
            StartupController.getInstance().logoutToHome(this);
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending lockout start and any running countdown, so neither touches the views
        // after destroy.
        mHandler.removeCallbacks(lockoutRunnable);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
