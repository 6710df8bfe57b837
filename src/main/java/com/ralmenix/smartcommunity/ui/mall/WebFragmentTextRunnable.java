package com.ralmenix.smartcommunity.ui.mall;

class WebFragmentTextRunnable implements Runnable {
    final WebFragment_ fragment;
    final String jsonData;

    WebFragmentTextRunnable(WebFragment_ fragment, String str) {
        this.fragment = fragment;
        this.jsonData = str;
    }

    @Override
    public void run() {
        WebFragment_.callSuperShowUrl(this.fragment, this.jsonData);
    }
}
