package com.ralmenix.smartcommunity.ui.cash;

class LoadUrlRunnable2 implements Runnable {
    private final GameActivity activity;
    private final String url;

    LoadUrlRunnable2(GameActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        activity.webView.loadUrl(url);
    }
}
