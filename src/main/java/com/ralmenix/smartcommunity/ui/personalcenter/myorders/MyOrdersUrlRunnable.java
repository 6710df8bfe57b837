/*
 * Holds a URL and, when run, hands it to urlChanged on the given MyOrdersActivity_.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.myorders;

class MyOrdersUrlRunnable implements Runnable {
    final MyOrdersActivity_ activity;
    final String url;

    MyOrdersUrlRunnable(MyOrdersActivity_ activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        activity.urlChanged(url);
    }
}
