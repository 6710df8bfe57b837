package com.ralmenix.smartcommunity.ui.message;

import android.view.View;

/**
 * Set by refreshNetStatus when the jid is not yet in the chat list.
 */
class SayHelloSendClickListener implements View.OnClickListener {
    final SayHelloActivity activity;

    SayHelloSendClickListener(SayHelloActivity that) {
        this.activity = that;
    }

    @Override
    public void onClick(View v) {
    }
}
