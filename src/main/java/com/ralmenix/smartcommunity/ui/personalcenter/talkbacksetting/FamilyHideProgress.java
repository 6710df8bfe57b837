/*
 * Runnable that defers a call to AddFamilyExtensionActivity_.callSuperHidProgress for the stored
 * activity until it is run.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

class FamilyHideProgress implements Runnable {
    final AddFamilyExtensionActivity_ activity;

    FamilyHideProgress(AddFamilyExtensionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AddFamilyExtensionActivity_.callSuperHidProgress(activity);
    }
}
