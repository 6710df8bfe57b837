package com.ralmenix.smartcommunity.ui.mall;

/**
 * Passes first and second to FullScreenWebActivity_.callSuperShowUrl in construction order.
 */
class FullScreenPairRunnable implements Runnable {
    final FullScreenWebActivity_ activity;
    final String first;
    final String second;

    FullScreenPairRunnable(FullScreenWebActivity_ activity, String first, String second) {
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        FullScreenWebActivity_.callSuperShowUrl(activity, first, second);
    }
}
