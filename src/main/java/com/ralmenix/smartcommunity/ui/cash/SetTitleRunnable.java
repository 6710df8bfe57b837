/*
 * Run on the UI thread by TitleCallback; stores the page title on CashWebViewActivity and shows it
 * once the title view exists.
 */
package com.ralmenix.smartcommunity.ui.cash;

class SetTitleRunnable implements Runnable {
    final String newTitle;
    final TitleCallback callback;

    SetTitleRunnable(final TitleCallback callback, final String s) {
        this.callback = callback;
        this.newTitle = s;
    }

    @Override
    public void run() {
        this.callback.activity.title = this.newTitle;
        if (this.callback.activity.titleView2 != null) {
            this.callback.activity.titleView2.setText(this.newTitle);
        }
    }
}
