package com.ralmenix.smartcommunity.ui.mall;

/**
 * Keeps the activity reachable until run, then calls WebActivity_.callSuperHideCart.
 */
class WebActivityHideCartRunnable implements Runnable {
    final WebActivity_ activity;

    WebActivityHideCartRunnable(WebActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebActivity_.callSuperHideCart(activity);
    }
}
