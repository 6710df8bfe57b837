/*
 * Runnable that, when posted, calls LoginActivity_'s superHidProgress to hide its progress
 * indicator.
 */
package com.ralmenix.smartcommunity.ui.login;

class HideProgressRunnable implements Runnable {
    final LoginActivity_ activity;
    HideProgressRunnable(LoginActivity_ activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.superHidProgress();
    }
}
