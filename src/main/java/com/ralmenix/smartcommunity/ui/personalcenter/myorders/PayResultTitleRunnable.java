/*
 * Carries a title and, when run, passes it to onTitleChanged on the given PayResultActivity_.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.myorders;

class PayResultTitleRunnable implements Runnable {
    final PayResultActivity_ activity;
    final String title;

    PayResultTitleRunnable(PayResultActivity_ activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void run() {
        activity.onTitleChanged(title);
    }
}
