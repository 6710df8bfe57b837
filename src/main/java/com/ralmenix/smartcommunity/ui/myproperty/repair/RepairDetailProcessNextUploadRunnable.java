package com.ralmenix.smartcommunity.ui.myproperty.repair;

/**
 * Calls processNextUploadTask on the detail activity once per run.
 */
class RepairDetailProcessNextUploadRunnable implements Runnable {

    private final RepairDetailActivity_ activity;

    RepairDetailProcessNextUploadRunnable(RepairDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.processNextUploadTask();
    }
}
