/*
 * A Runnable that hides the progress indicator of the activity it was given.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

class PropertyServicesHideProgressTask implements Runnable {
    final PropertyServicesActivity_ activity;

    PropertyServicesHideProgressTask(PropertyServicesActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hidProgress();
    }
}
