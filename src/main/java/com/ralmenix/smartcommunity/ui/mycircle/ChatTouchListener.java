/*
 * Touch listener that consumes only move events. It returns true just for ACTION_MOVE, so taps and
 * other actions still reach the view.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {
    final ChatActivity activity;

    ChatTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }
}
