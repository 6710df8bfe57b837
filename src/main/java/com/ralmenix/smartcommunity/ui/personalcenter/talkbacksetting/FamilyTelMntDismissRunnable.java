/*
 * Wraps a hidProgress call on a FamilyTelMntActivity_ in a Runnable, so the dismissal can be
 * queued and run later.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

class FamilyTelMntDismissRunnable implements Runnable {
    final FamilyTelMntActivity_ target;

    FamilyTelMntDismissRunnable(FamilyTelMntActivity_ activity) {
        this.target = activity;
    }

    @Override
    public void run() {
        this.target.hidProgress();
    }
}
