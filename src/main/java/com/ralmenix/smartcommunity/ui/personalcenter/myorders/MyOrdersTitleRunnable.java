/*
 * Carries a title string and, when run, passes it to onTitleChanged on the given
 * MyOrdersActivity_.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.myorders;

class MyOrdersTitleRunnable implements Runnable {
    final MyOrdersActivity_ activity;
    final String title;

    MyOrdersTitleRunnable(MyOrdersActivity_ activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void run() {
        activity.onTitleChanged(title);
    }
}
