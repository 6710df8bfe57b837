/*
 * Runnable that, when run, passes its stored activity to
 * FriendPerInfoActivity_.callSuperHidProgress.
 */
package com.ralmenix.smartcommunity.ui.message;

class FriendPerInfoHideProgressRunnable implements Runnable {
    final FriendPerInfoActivity_ activity;

    FriendPerInfoHideProgressRunnable(FriendPerInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FriendPerInfoActivity_.callSuperHidProgress(activity);
    }
}
