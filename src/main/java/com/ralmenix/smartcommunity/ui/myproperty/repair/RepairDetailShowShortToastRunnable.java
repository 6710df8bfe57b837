package com.ralmenix.smartcommunity.ui.myproperty.repair;

/**
 * Shows message as a short toast on the detail activity when run.
 */
class RepairDetailShowShortToastRunnable implements Runnable {
    final RepairDetailActivity_ activity;
    final String message;

    RepairDetailShowShortToastRunnable(RepairDetailActivity_ activity, String message) {
        this.activity=activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showShortToast(message);
    }
}
