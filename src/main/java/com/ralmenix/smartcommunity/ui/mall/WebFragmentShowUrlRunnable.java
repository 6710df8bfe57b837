/*
 * Runnable that WebFragment_.showUrl posts to the main looper; run reaches the superclass showUrl
 * through callSuperShowUrl, bypassing the posting override.
 */
package com.ralmenix.smartcommunity.ui.mall;

class WebFragmentShowUrlRunnable implements Runnable {
    final WebFragment_ fragment;
    /**
     * Holds the url passed to showUrl.
     */
    final String jsonData;

    WebFragmentShowUrlRunnable(WebFragment_ fragment, String str) {
        this.fragment = fragment;
        this.jsonData = str;
    }

    @Override
    public void run() {
        WebFragment_.callSuperShowUrl(this.fragment, this.jsonData);
    }
}
