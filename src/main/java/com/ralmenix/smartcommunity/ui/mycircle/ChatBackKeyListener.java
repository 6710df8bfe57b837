/*
 * Intercepts the back key on a chat view so that back closes the keyboard or emoji panel first;
 * other keys, and back with neither open, pass through unhandled.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

class ChatBackKeyListener implements View.OnKeyListener {
    final ChatActivity activity;

    ChatBackKeyListener(ChatActivity activity) {
        this.activity = activity;
    }
    /*
     * 点back 键收回键盘或者表情框,而不是退出程序
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }


        // Returning true consumes the key; returning false leaves it to the default back handling.
        if (activity.windowParams.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                || activity.faceShowing) {
            activity.setInputMode(1);
            return true;
        }
        return false;
    }
}
