/*
 * Receives page title changes from CashWebInterface and posts them to the activity's UI thread
 * through SetTitleRunnable.
 */
package com.ralmenix.smartcommunity.ui.cash;

class TitleCallback implements CashWebInterface.TitleCallback {
    final CashWebViewActivity activity;
    
    TitleCallback(final CashWebViewActivity cashWebViewActivity) {
        this.activity = cashWebViewActivity;
    }
    
    @Override
    public void setTitle(final String s) {
        this.activity.runOnUiThread(new SetTitleRunnable(this, s));
    }
}
