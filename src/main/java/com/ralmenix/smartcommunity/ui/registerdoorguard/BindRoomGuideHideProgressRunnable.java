package com.ralmenix.smartcommunity.ui.registerdoorguard;

/**
 * Runnable that calls the base hidProgress each time it runs.
 */
class BindRoomGuideHideProgressRunnable implements Runnable {
    final BindRoomGuideActivity_ activity;

    BindRoomGuideHideProgressRunnable(final BindRoomGuideActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BindRoomGuideActivity_.invokeSuperHidProgress(activity);
    }
}
