/*
 * Swaps the send button and the other button as the chat text changes; only afterTextChanged does
 * work, and the other two callbacks exist because TextWatcher requires them.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ChatInputTextWatcher implements TextWatcher {
    final ChatActivity activity;

    ChatInputTextWatcher(ChatActivity activity) {
        this.activity = activity;
    }
    @Override
    public void afterTextChanged(Editable s) {
        // Typing one character gives length 1, so send appears enabled; deleting back to length 0
        // hides and disables it, so it cannot fire while hidden.
        if (s.length() > 0) {
            // 有文字就显示发送，否则显示其他按钮
            activity.sendTextButton.setEnabled(true);
            activity.sendTextButton.setVisibility(View.VISIBLE);
            activity.otherButton.setVisibility(View.GONE);
        } else {
            activity.sendTextButton.setEnabled(false);
            activity.sendTextButton.setVisibility(View.GONE);
            activity.otherButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
