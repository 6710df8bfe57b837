/*
 * Queued by WebActivity_.showCart; the int and the boolean are copied at construction, so the
 * superclass showCart gets the values given when the call was posted.
 */
package com.ralmenix.smartcommunity.ui.mall;

/**
 * Passes index and flag to WebActivity_.callSuperShowCart in that order.
 */
class WebActivityShowCartRunnable implements Runnable {
    final WebActivity_ activity;
    final int index;
    final boolean flag;

    WebActivityShowCartRunnable(WebActivity_ activity, int index, boolean flag) {
        this.activity = activity;
        this.index = index;
        this.flag = flag;
    }

    @Override
    public void run() {
        WebActivity_.callSuperShowCart(activity, index, flag);
    }
}
