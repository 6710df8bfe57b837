package com.ralmenix.smartcommunity.ui.mall;

import com.ralmenix.smartcommunity.controller.BaiduStatManager;

/**
 * When run, passes the text captured at construction to BaiduStatManager.onBeanEvent.
 */
class FullScreenContactRunnable implements Runnable {
    final FullScreenWebActivity.Contact contact;
    final String text;

    FullScreenContactRunnable(FullScreenWebActivity.Contact contact, String text) {
        this.contact = contact;
        this.text = text;
    }

    @Override
    public void run() {
        BaiduStatManager.getInstance().onBeanEvent(text);
    }
}
