/*
 * Runnable that, when run, makes the stored AddRepairActivity_ refresh its upload images; it holds
 * nothing else.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

class AddRepairActivityRefreshRunnable implements Runnable {

    final AddRepairActivity_ activity;

    AddRepairActivityRefreshRunnable(AddRepairActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshUploadImages();
    }
}
