package com.ralmenix.smartcommunity.ui.myproperty.repair;

/**
 * Calls processNextUploadTask on the detail activity once per run.
 */
class RepairDetailTaskRunnable implements Runnable {

    private final RepairDetailActivity_ activity;

    RepairDetailTaskRunnable(RepairDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.processNextUploadTask();
    }
}
