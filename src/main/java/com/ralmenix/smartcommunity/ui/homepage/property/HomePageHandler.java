/*
 * Handler that, for any message, removes pending messages from the fragment's refreshHandler whose
 * what code equals the incoming message's arg1.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.os.Handler;
import android.os.Message;

class HomePageHandler extends Handler {

    final HomePageHFragment fragment;

    HomePageHandler(HomePageHFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.refreshHandler.removeMessages(msg.arg1);
    }
}
