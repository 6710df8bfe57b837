package com.ralmenix.smartcommunity.ui.cash;

class LoadUrlRunnable3 implements Runnable{
    final CashFragment fragment;
    final String url;

    LoadUrlRunnable3(CashFragment fragment,String url){
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        fragment.webView.loadUrl(url);
    }
}
