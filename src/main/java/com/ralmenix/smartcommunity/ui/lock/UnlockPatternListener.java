/*
 * Checks each finished drawing on the unlock screen against the saved user pattern. A match shows
 * the pattern as correct, sets RESULT_OK and finishes the screen. A miss shows it as wrong, counts
 * it if it has at least 4 cells, and schedules either a delayed wipe or, after five counted
 * misses, the lockout.
 */
package com.ralmenix.smartcommunity.ui.lock;

import android.app.Activity;
import android.graphics.Color;

import com.ralmenix.smartcommunity.controller.GestureVerifyManager;
import com.ralmenix.smartcommunity.ui.widget.LockPatternView;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.List;

class UnlockPatternListener implements LockPatternView.PatternListener {
    final UnlockGesturePasswordActivity activity;

    UnlockPatternListener(UnlockGesturePasswordActivity unlockGesturePasswordActivity) {
      this.activity = unlockGesturePasswordActivity;
    }

    private void resetHint() {
    }

    @Override
    public void onPatternCleared() {
      this.activity.lockPatternView.removeCallbacks(this.activity.clearPatternRunnable);
    }

    @Override
    public void onPatternStart() {
      this.activity.lockPatternView.removeCallbacks(this.activity.clearPatternRunnable);
      resetHint();
    }

    @Override
    public void onPatternDetected(List<LockPatternView.PatternCell> pattern) {
      if (pattern == null) {
        return;
      }

      // A correct drawing finishes at once, with no delayed wipe posted.
      if (GestureVerifyManager.getInstance().getUser().checkPattern(pattern)) {
        this.activity.lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
        activity.setResult(Activity.RESULT_OK);
        DebugLog.debug(UnlockGesturePasswordActivity.TAG, "解锁成功");
        activity.finish();
      } else {
        this.activity.lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        // Drawings under 4 cells only show a toast and do not add to errorCount.
        if (pattern.size() >= 4) {
          this.activity.errorCount += 1;
          int leftErrorCount = 5 - this.activity.errorCount;
          // Leftover errors run 4, 3, 2, 1, 0 across five misses. At 0 the toast warns of the
          // 30-second wait, and the red tip still reads 0 tries left.
          if (leftErrorCount >= 0) {
            if (leftErrorCount == 0) {
              ToastUtil.showToast(this.activity.mContext, "您已5次输错密码，请30秒后再试");
            }
            this.activity.tipText.setText("密码错误，还可以再输入" + leftErrorCount + "次");
            this.activity.tipText.setTextColor(Color.RED);
            this.activity.tipText.startAnimation(this.activity.shakeAnimation);
          }
        } else {
          ToastUtil.showToast(this.activity.mContext, "输入长度不够，请重试");
        }
        // Checked for short drawings too, so once errorCount reaches 5 even a short miss re-posts
        // the lockout. Removing it first keeps only one pending copy.
        if (this.activity.errorCount >= 5) {
          this.activity.mHandler.removeCallbacks(this.activity.lockoutRunnable);
          this.activity.mHandler.postDelayed(this.activity.lockoutRunnable, 2000L);
        } else {
          this.activity.lockPatternView.postDelayed(this.activity.clearPatternRunnable, 2000L);
        }
      }
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.PatternCell> pattern) {
    }
  }
