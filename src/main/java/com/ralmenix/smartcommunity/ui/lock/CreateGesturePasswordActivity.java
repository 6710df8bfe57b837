/*
 * Runs the gesture-pattern setup screen as a small state machine over GestureStage. onCreate binds
 * the header and LockPatternView, hands a CreatePatternListener this activity, and picks the first
 * stage. From then on, updateStage records uiStage, shows the stage's header text and acts on the
 * view for that stage. ChoiceConfirmed stores chosenPattern through GestureVerifyManager, enables
 * gestures and finishes with RESULT_OK.
 */
package com.ralmenix.smartcommunity.ui.lock;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.GestureVerifyManager;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.widget.LockPatternView;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

import java.util.List;

/**
 * 创建（或修改）手势密码：已有手势密码时先验证旧图案，然后绘制两次新图案并保存。
 */
public class CreateGesturePasswordActivity extends SlideBaseActivity {

    /**
     * 设置流程的各个阶段及其提示语
     */
    enum GestureStage {
        Introduction("绘制解锁图案"),
        HelpScreen("请绘制新的解锁图案"),
        ChoiceTooShort("至少连接4个点，请重新绘制"),
        FirstChoiceValid("图案已记录"),
        NeedToConfirm("再次绘制解锁图案"),
        ConfirmWrong("与上次绘制不一致，请重新绘制"),
        ChoiceConfirmed("手势密码设置成功"),
        Unlock("请绘制原手势密码"),
        UnlockFail("原手势密码错误，请重新绘制");

        /**
         * Shown in headerText by updateStage; ChoiceConfirmed also uses it as the toast text.
         */
        final String headerMessage;

        GestureStage(String headerMessage) {
            this.headerMessage = headerMessage;
        }
    }

    TextView headerText;
    LockPatternView lockPatternView;
    /**
     * Overwritten by each updateStage call, except that HelpScreen records Introduction instead.
     */
    GestureStage uiStage = GestureStage.Introduction;
    /**
     * Starts null; Introduction and HelpScreen reset it, and ChoiceConfirmed saves whatever list
     * it then holds.
     */
    List<LockPatternView.PatternCell> chosenPattern = null;
    /**
     * One shared instance, so postClearPattern can cancel an earlier post of it.
     */
    Runnable clearPatternRunnable = new ResetPatternRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesturepassword_create);
        setCustomTitle("设置手势密码");
        headerText = (TextView) findViewById(R.id.gesturepwd_create_text);
        lockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_create_lockview);
        lockPatternView.setOnPatternListener(new CreatePatternListener(this));
        lockPatternView.setFeedbackEnabled(true);
        // 已设置过手势密码时，先验证原图案
        if (GestureVerifyManager.getInstance().isUserLoggedIn()) {
            updateStage(GestureStage.Unlock);
        } else {
            updateStage(GestureStage.Introduction);
        }
    }

    private void postClearPattern() {
        // Cancelling first keeps at most one clear pending: errors at 0 s and 1.5 s give a single
        // clear at 3.5 s, not two.
        lockPatternView.removeCallbacks(clearPatternRunnable);
        lockPatternView.postDelayed(clearPatternRunnable, 2000L);
    }

    /**
     * The header text and uiStage change before any stage work, so onCreate must already have
     * bound headerText and lockPatternView.
     */
    void updateStage(GestureStage stage) {
        uiStage = stage;
        headerText.setText(stage.headerMessage);
        switch (stage) {
            case Introduction:
            case HelpScreen:
                chosenPattern = null;
                lockPatternView.clearPattern();
                if (stage == GestureStage.HelpScreen) {
                    // 原图案验证通过，开始绘制新图案
                    uiStage = GestureStage.Introduction;
                }
                break;
            case ChoiceTooShort:
            case ConfirmWrong:
            case UnlockFail:
                // Wrong mode leaves the rejected pattern on show until the delayed clear removes
                // it.
                lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                postClearPattern();
                break;
            case FirstChoiceValid:
                lockPatternView.clearPattern();
                // FirstChoiceValid only passes through: its header is replaced at once, uiStage
                // ends as NeedToConfirm, and chosenPattern is kept.
                updateStage(GestureStage.NeedToConfirm);
                break;
            case NeedToConfirm:
            case Unlock:
                lockPatternView.clearPattern();
                break;
            case ChoiceConfirmed:
                // The save happens before finish(), and it stores chosenPattern exactly as it was
                // set before this stage.
                GestureVerifyManager.getInstance().getUser().saveLockPattern(chosenPattern);
                GestureVerifyManager.getInstance().setGestureEnabled(true);
                ToastUtil.showToast(this, stage.headerMessage);
                setResult(Activity.RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }
}
