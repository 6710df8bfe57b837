/*
 * When run, loads url into the webView the fragment holds at that moment, which must not be null.
 */
package com.ralmenix.smartcommunity.ui.mall;

class LoadUrlRunnable implements Runnable {
    final NfysMallFragment fragment;
    final String url;

    LoadUrlRunnable(NfysMallFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        fragment.webView.loadUrl(url);
    }
}
