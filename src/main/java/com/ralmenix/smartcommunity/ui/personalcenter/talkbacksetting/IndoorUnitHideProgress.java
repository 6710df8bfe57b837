/*
 * Runnable that defers a call to AddIndoorUnitActivity_.callSuperHidProgress for the stored
 * activity until it is run.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

class IndoorUnitHideProgress implements Runnable {
    final AddIndoorUnitActivity_ activity;

    IndoorUnitHideProgress(AddIndoorUnitActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AddIndoorUnitActivity_.callSuperHidProgress(activity);
    }
}
