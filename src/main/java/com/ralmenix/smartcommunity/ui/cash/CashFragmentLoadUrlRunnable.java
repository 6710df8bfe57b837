/*
 * Loads a fixed URL into the fragment's webView when run, reading the webView field only at that
 * moment.
 */
package com.ralmenix.smartcommunity.ui.cash;

class CashFragmentLoadUrlRunnable implements Runnable{
    final CashFragment fragment;
    final String url;

    CashFragmentLoadUrlRunnable(CashFragment fragment,String url){
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        fragment.webView.loadUrl(url);
    }
}
