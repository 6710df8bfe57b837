package com.ralmenix.smartcommunity.ui.message;

import android.view.View;

/**
 * Set by onEventMainThread when the jid is not in the chat list. The button text is reset to
 * "打招呼".
 */
class SayHelloRetryClickListener implements View.OnClickListener {
    final SayHelloActivity activity;

    SayHelloRetryClickListener(SayHelloActivity that) {
        this.activity = that;
    }

    @Override
    public void onClick(View v) {
    }
}
