package com.ralmenix.smartcommunity.ui.message;

import android.view.View;

/**
 * Set by onEventMainThread when the jid is already in the chat list.
 */
class SayHelloExitClickListener implements View.OnClickListener {
    final SayHelloActivity activity;

    SayHelloExitClickListener(SayHelloActivity that) {
        this.activity = that;
    }

    @Override
    public void onClick(View v) {
    }
}
