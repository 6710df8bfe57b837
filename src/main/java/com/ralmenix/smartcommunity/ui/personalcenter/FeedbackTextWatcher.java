/*
 * Keeps the activity's sendView enabled state in step with the edited text; only afterTextChanged
 * acts, the other two callbacks are empty.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框有内容时才可点发送
 */
class FeedbackTextWatcher implements TextWatcher {
    final SuggestFeedbackActivity activity;

    FeedbackTextWatcher(SuggestFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming means whitespace-only input such as "  " gives length 0 and disables sending,
        // while "a " gives length 1 and enables it.
        activity.sendView.setEnabled(s.toString().trim().length() > 0);
    }
}
