/*
 * Wraps a refreshList call on a FamilyTelMntActivity_ in a Runnable, so the reload can be posted
 * and run later.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

class FamilyTelMntRefreshRunnable implements Runnable {
    final FamilyTelMntActivity_ target;

    FamilyTelMntRefreshRunnable(FamilyTelMntActivity_ activity) {
        this.target = activity;
    }

    @Override
    public void run() {
        this.target.refreshList();
    }
}
