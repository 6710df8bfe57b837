/*
 * Holds a URL and, when run, passes it to urlChanged on the given PayResultActivity_.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.myorders;

class PayResultUrlRunnable implements Runnable {
    final PayResultActivity_ activity;
    final String url;

    PayResultUrlRunnable(PayResultActivity_ activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        activity.urlChanged(url);
    }
}
