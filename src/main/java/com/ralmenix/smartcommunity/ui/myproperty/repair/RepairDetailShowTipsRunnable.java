package com.ralmenix.smartcommunity.ui.myproperty.repair;

/**
 * Shows message through showTips, not a toast, each time it runs.
 */
class RepairDetailShowTipsRunnable implements Runnable {
    final RepairDetailActivity_ activity;
    final String message;

    RepairDetailShowTipsRunnable(RepairDetailActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showTips(message);
    }
}
