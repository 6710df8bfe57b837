/*
 * Packages a call to the activity's refresh method as a Runnable so it can be run later.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

class FillupDetailsRefreshRunnable implements Runnable {

    private final FillupDetailsActivity_ activity;

    FillupDetailsRefreshRunnable(FillupDetailsActivity_ activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.refresh();
    }
}
