package com.ralmenix.smartcommunity.ui.message;

import android.view.View;

/**
 * Set by refreshNetStatus when the jid is already in the chat list. The button then reads "发消息".
 */
class SayHelloCloseClickListener implements View.OnClickListener {
    final SayHelloActivity activity;

    SayHelloCloseClickListener(SayHelloActivity that) {
        this.activity = that;
    }

    @Override
    public void onClick(View v) {
    }
}
