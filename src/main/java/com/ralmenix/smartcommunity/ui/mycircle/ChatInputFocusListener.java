/*
 * On gaining focus, switches ChatActivity to input mode 1, the mode ChatBackKeyListener also
 * restores; losing focus is ignored.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.view.View;

class ChatInputFocusListener implements View.OnFocusChangeListener {
    final ChatActivity activity;
    ChatInputFocusListener(ChatActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.setInputMode(1);
        }
    }

}
