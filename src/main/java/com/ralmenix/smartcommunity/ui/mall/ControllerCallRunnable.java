/*
 * Runnable that, when run, reports the stored message string as a bean event through
 * BaiduStatManager.
 */
package com.ralmenix.smartcommunity.ui.mall;

import com.ralmenix.smartcommunity.controller.BaiduStatManager;

class ControllerCallRunnable implements Runnable {
    final WebFragment.Contact contact;
    final String message;

    ControllerCallRunnable(WebFragment.Contact contact, String str) {
        this.contact = contact;
        this.message = str;
    }

    @Override
    public void run() {
        BaiduStatManager.getInstance().onBeanEvent(this.message);
    }
}
