/*
 * When its view gains focus, shows either the send button or the other button, depending on
 * whether textInput holds text; ChatInputTextWatcher applies the same rule while typing. It also
 * deselects the other button and hides moreTypeContainer. Losing focus changes nothing.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.view.View;

class ChatFocusChangeListener implements View.OnFocusChangeListener {
    final ChatActivity activity;

    ChatFocusChangeListener(ChatActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (activity.textInput.getText().length() > 0) {
                activity.otherButton.setVisibility(View.GONE);
                activity.sendTextButton.setVisibility(View.VISIBLE);
            } else {
                activity.otherButton.setVisibility(View.VISIBLE);
                activity.sendTextButton.setVisibility(View.GONE);
            }
            activity.otherButton.setSelected(false);
            activity.moreTypeContainer.setVisibility(View.GONE);
        }
    }
}
