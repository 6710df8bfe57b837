package com.ralmenix.smartcommunity.ui.myproperty.repair;

/**
 * Calls activity.refresh once per run; holds no other state.
 */
class FillupDetailsTaskRunnable implements Runnable {

    private final FillupDetailsActivity_ activity;

    FillupDetailsTaskRunnable(FillupDetailsActivity_ activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.refresh();
    }
}
