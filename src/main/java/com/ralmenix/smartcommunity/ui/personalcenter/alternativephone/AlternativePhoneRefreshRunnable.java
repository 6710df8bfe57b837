/*
 * When run, hands its activity to AlternativePhoneActivity_.callSuperRefreshAdapter to refresh the
 * list; it holds no other state.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

class AlternativePhoneRefreshRunnable
        implements Runnable {
    final AlternativePhoneActivity_ activity;

    AlternativePhoneRefreshRunnable(AlternativePhoneActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlternativePhoneActivity_.callSuperRefreshAdapter(this.activity);
    }
}
