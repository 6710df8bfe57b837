/*
 * Drives the gesture creation screen's stage machine from pattern events. A first drawing of at
 * least 4 cells is stored as chosenPattern. A second drawing is compared with it to confirm or
 * reject. The Unlock stages instead check the drawing against the user's saved pattern. Start and
 * clear events cancel any pending delayed wipe posted on the pattern view.
 */
package com.ralmenix.smartcommunity.ui.lock;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.GestureVerifyManager;
import com.ralmenix.smartcommunity.ui.widget.LockPatternView;

import java.util.ArrayList;
import java.util.List;

class CreatePatternListener implements LockPatternView.PatternListener {
    final CreateGesturePasswordActivity activity;

    CreatePatternListener(CreateGesturePasswordActivity createGesturePasswordActivity)
    {
        this.activity = createGesturePasswordActivity;
    }

    private void showRecordingHint() {
        this.activity.headerText.setText(R.string.lockpattern_recording_inprogress);
    }

    @Override
    public void onPatternCleared() {
        // Removes a pending delayed wipe, so it cannot fire after the user has already cleared the
        // pattern.
        this.activity.lockPatternView.removeCallbacks(this.activity.clearPatternRunnable);
    }

    @Override
    public void onPatternStart() {
        // Cancelling first keeps a delayed wipe from erasing the new drawing mid-stroke.
        this.activity.lockPatternView.removeCallbacks(this.activity.clearPatternRunnable);
        showRecordingHint();
    }

    @Override
    public void onPatternDetected(List<LockPatternView.PatternCell> pattern) {
        if (pattern == null) {
            return;
        }
        // In a confirm stage, chosenPattern must already be set by the first drawing; a null value
        // means the stages were entered out of order, so the code throws instead of comparing.
        if ((activity.uiStage == CreateGesturePasswordActivity.GestureStage.NeedToConfirm) ||
                (activity.uiStage == CreateGesturePasswordActivity.GestureStage.ConfirmWrong)) {
            if (activity.chosenPattern == null) {
                throw new IllegalStateException("null chosen pattern in stage 'need to confirm");
            }
            // List.equals compares cell by cell in order, so the same cells drawn in another order
            // go to ConfirmWrong.
            if (activity.chosenPattern.equals(pattern)) {
                activity.updateStage(CreateGesturePasswordActivity.GestureStage.ChoiceConfirmed);
            } else {
                activity.updateStage(CreateGesturePasswordActivity.GestureStage.ConfirmWrong);
            }
        } else {
            if ((activity.uiStage == CreateGesturePasswordActivity.GestureStage.Introduction) ||
                    (activity.uiStage == CreateGesturePasswordActivity.GestureStage.ChoiceTooShort)) {
                // Fewer than 4 cells, for example 3, stays in ChoiceTooShort and stores nothing.
                if (pattern.size() < 4) {
                    activity.updateStage(CreateGesturePasswordActivity.GestureStage.ChoiceTooShort);
                } else {
                    // Copied so the stored choice is not affected if the view later changes the
                    // list it passed in.
                    activity.chosenPattern = new ArrayList<>(pattern);
                    activity.updateStage(CreateGesturePasswordActivity.GestureStage.FirstChoiceValid);
                }
            } else {
                // The Unlock and UnlockFail stages check against the saved user pattern; a match
                // moves to HelpScreen. Any stage not handled above throws.
                if ((activity.uiStage == CreateGesturePasswordActivity.GestureStage.Unlock) || (activity.uiStage == CreateGesturePasswordActivity.GestureStage.UnlockFail)) {
                    if (GestureVerifyManager.getInstance().getUser().checkPattern(pattern))
                        activity.updateStage(CreateGesturePasswordActivity.GestureStage.HelpScreen);
                    else {
                        activity.updateStage(CreateGesturePasswordActivity.GestureStage.UnlockFail);
                    }
                } else
                    throw new IllegalStateException("Unexpected stage " + activity.uiStage + " when entering the pattern.");
            }
        }
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.PatternCell> pattern) {
    }
}
