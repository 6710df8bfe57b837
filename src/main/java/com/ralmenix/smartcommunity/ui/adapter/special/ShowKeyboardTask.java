/*
 * TimerTask whose run only asks the captured ReplyInputPanel to show the keyboard, so that call
 * can be scheduled.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
    final ReplyInputPanel panel;

    ShowKeyboardTask(ReplyInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.showKeyboard();
    }
}
