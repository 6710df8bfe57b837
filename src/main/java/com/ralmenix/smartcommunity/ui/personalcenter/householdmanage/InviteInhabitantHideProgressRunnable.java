/*
 * Runnable that, when run, calls InviteInhabitantActivity_.callSuperHidProgress for the activity
 * it holds, at the moment it is executed.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

class InviteInhabitantHideProgressRunnable implements Runnable {
    final InviteInhabitantActivity_ activity;

    InviteInhabitantHideProgressRunnable(InviteInhabitantActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InviteInhabitantActivity_.callSuperHidProgress(activity);
    }
}
